/*
 * Holds one boolean feature flag, built once at class load from a measurement-package
 * configuration source with true passed in; isEnabled reads its current value on each call.
 */
package app.core;

import com.google.android.gms.internal.measurement.e2;
import com.google.android.gms.internal.measurement.f2;

public final class MeasurementFlagProvider implements FeatureFlag {
    public static final e2<Boolean> validateParamNamesFlag;
    static {
        validateParamNamesFlag = new f2(ConfigSource.forPackage("com.google.android.gms.measurement")).createFlag("measurement.sdk.collection.validate_param_names_alphabetical", true);
    }

    @Override
    public final boolean isEnabled() {
        return validateParamNamesFlag.get();
    }
}
