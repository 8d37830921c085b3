// Stand-in for the SDK component type that RuntimeComponentHolder holds: only the type it uses.
package app.core;

public interface RuntimeComponent {
}
