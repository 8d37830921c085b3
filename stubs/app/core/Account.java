// Stand-in for the GMA SDK listener type that SetProvider pairs with an executor: only the type it uses.
package app.core;

public interface Account {
}
