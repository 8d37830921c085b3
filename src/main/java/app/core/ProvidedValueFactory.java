/*
 * A factory whose get() obtains a value from the module on each call.
 */
package app.core;


public final class ProvidedValueFactory implements Factory
{
    public final ModuleSource module;

    public ProvidedValueFactory(ModuleSource module)
    {
        this.module = module;
    }

    public static ProvidedValueFactory create(ModuleSource module)
    {
        return new ProvidedValueFactory(module);
    }

    public static ProvidedValue provideValue(ModuleSource module)
    {
        // The module's result goes through NullChecks.checkNotNull, with the message used for a
        // null result.
        return NullChecks.checkNotNull(module.provide(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final Object get()
    {
        return provideValue(this.module);
    }
}
