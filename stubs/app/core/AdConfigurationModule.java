// Stand-in for the GMA SDK's dagger module the component builder creates fresh (type only): only the members app.core's files use.
package app.core;

public class AdConfigurationModule {
}
