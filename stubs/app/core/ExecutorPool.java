// Stand-in for a library type that one of app.core's files names (ExecutorPool): type only.
package app.core;

public interface ExecutorPool {
}
