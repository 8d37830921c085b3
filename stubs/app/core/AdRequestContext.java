// Stand-in for the GMA SDK's ad request context a native view is created for (type only): only the members app.core's files use.
package app.core;

public class AdRequestContext {
}
