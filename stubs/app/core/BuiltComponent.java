// Stand-in for the GMA SDK's component built for one native ad request: only the members app.core's files use.
package app.core;

public interface BuiltComponent {
    Object getResult();
}
