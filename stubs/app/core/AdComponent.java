// Stand-in for the GMA SDK's ad component built by the component builder (type only): only the members app.core's files use.
package app.core;

public interface AdComponent {
}
