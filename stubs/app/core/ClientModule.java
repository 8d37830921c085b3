// Stand-in for the GMA SDK's client module of the ad component (type only): only the members app.core's files use.
package app.core;

public class ClientModule {
}
