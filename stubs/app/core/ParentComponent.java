// Stand-in for the GMA SDK's parent dagger component the ad component hangs off (type only): only the members app.core's files use.
package app.core;

public interface ParentComponent {
}
