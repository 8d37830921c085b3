// Stand-in for the GMA SDK component a ConfigBuilder builds, named as a return type only.
package app.core;

public interface BuiltConfig {
}
