// Stand-in for the GMA SDK's listener registered for a built native component: only the members app.core's files use.
package app.core;

public class ComponentListener {
    public ComponentListener(NativeViewFactory factory, BuiltComponent component) {
    }
}
