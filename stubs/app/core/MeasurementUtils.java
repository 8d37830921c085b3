// Stand-in for the measurement SDK's utilities that ConditionalPropertiesTask calls: only the member it
// uses (the conversion itself is not modelled; the list comes back empty).
package app.core;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementUtils {
    private MeasurementUtils() {
    }

    public static ArrayList<Bundle> toBundleList(List<?> items) {
        return new ArrayList<>();
    }
}
