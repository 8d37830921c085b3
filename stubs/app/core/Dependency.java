// Stand-in for the SDK's obfuscated type that DependencyFactory provides: type only.
package app.core;

public interface Dependency {
}
