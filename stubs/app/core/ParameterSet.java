// Stand-in for the measurement SDK's event-parameter set whose keys StringIterator walks: only the
// member it uses.
package app.core;

import java.util.Set;

public abstract class ParameterSet {
    public abstract Set<String> keySet();

    public static Set<String> getKeys(ParameterSet parameters) {
        return parameters.keySet();
    }
}
