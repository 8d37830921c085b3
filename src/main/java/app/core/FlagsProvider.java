/*
 * Gives static access to a set of feature flags. The shared instance wraps a supplier of one
 * DefaultFlags object. Each static accessor calls instance.get, which reads the memoized delegate,
 * casts the result to FeatureFlags and returns one of its values.
 */
package app.core;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class FlagsProvider implements Supplier {
    /**
     * Replacing this instance changes what every static accessor returns from then on.
     */
    public static FlagsProvider instance = new FlagsProvider();
    public final Supplier<FeatureFlags> delegate;

    public FlagsProvider(Supplier<FeatureFlags> delegate) {
        // The supplier is wrapped by Suppliers.memoize before being stored.
        this.delegate = Suppliers.memoize(delegate);
    }

    public FlagsProvider() {
        this(Suppliers.ofInstance(new DefaultFlags()));
    }

    public static boolean isFirstFlagEnabled() {
        return ((FeatureFlags) instance.get()).firstFlag();
    }

    public static boolean isSecondFlagEnabled() {
        return ((FeatureFlags) instance.get()).secondFlag();
    }

    public static boolean isThirdFlagEnabled() {
        return ((FeatureFlags) instance.get()).thirdFlag();
    }

    public static boolean isFourthFlagEnabled() {
        return ((FeatureFlags) instance.get()).fourthFlag();
    }

    public static long getLongFlag() {
        return ((FeatureFlags) instance.get()).longFlag();
    }

    @Override
    public final Object get() {
        return delegate.get();
    }

}
