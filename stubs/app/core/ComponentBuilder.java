// Stand-in for the GMA SDK's dagger component builder interface (the optional-module setters): only the members app.core's files use.
package app.core;

public interface ComponentBuilder {
    ComponentBuilder setRequestModule(RequestModule requestModule);

    ComponentBuilder setClientModule(ClientModule clientModule);

    Object build();
}
