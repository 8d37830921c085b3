// Stand-in for a GMA SDK dagger module, named as an (unused) parameter type only.
package app.core;

public class AdsModule {
}
