// Stand-in for the GMA SDK's mediation adapter entry a load is run for (app.core's AdapterInfo is the
// same thing): only the member app.core's files use.
package app.core;

public class AdLoadListener {
    public String name;
}
