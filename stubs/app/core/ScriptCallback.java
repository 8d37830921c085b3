// Stand-in for the GMA SDK's callback of a script injection (type only): only the members app.core's files use.
package app.core;

public interface ScriptCallback {
}
