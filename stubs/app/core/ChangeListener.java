// Stand-in for a library type that one of app.core's files names (ChangeListener, which ChangeListenerHost takes): type only.
package app.core;

public interface ChangeListener {
}
