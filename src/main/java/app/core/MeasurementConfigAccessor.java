/*
 * Exposes a process-wide set of configuration values through static getters that all read one
 * shared accessor. Each getter calls instance.get(), which goes through a Guava memoizing
 * supplier, and casts the result to ConfigValues before reading one long or String from it. The
 * wrapped supplier is therefore evaluated at most once per accessor, on first use, and every later
 * call reuses the same ConfigValues object. Replacing the public instance field redirects every
 * static getter to the new accessor's values.
 */
package app.core;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class MeasurementConfigAccessor implements Supplier {
    // Shared instance backed by the default config values.
    public static MeasurementConfigAccessor instance = new MeasurementConfigAccessor();
    /**
     * Always the memoized wrapper built in the constructor, never the supplier passed in.
     */
    public final Supplier<ConfigValues> delegate;

    public MeasurementConfigAccessor() {
        // Starts from DefaultConfigValues, wrapped by Suppliers.ofInstance before being handed to the other
        // constructor.
        this(Suppliers.ofInstance(new DefaultConfigValues()));
    }

    /**
     * The supplier is not called here; memoize defers its first get() until the accessor's own
     * get() runs, and Guava's memoize makes that first evaluation thread-safe, so concurrent first
     * calls still share one result.
     */
    public MeasurementConfigAccessor(Supplier<ConfigValues> supplier) {
        // The supplier is wrapped by Suppliers.memoize, and get() always reads through this wrapper rather than
        // the raw supplier.
        this.delegate = Suppliers.memoize(supplier);
    }

    /**
     * Like every static getter below, reads through the shared instance, so the first getter call
     * of any kind triggers the single evaluation of the supplier and later calls, whichever
     * getter, reuse that result.
     */
    public static long getConfigValueA() {
        return ((ConfigValues) instance.get()).configValueA();
    }

    public static long getConfigValueAa() {
        return ((ConfigValues) instance.get()).configValueAa();
    }

    public static long getConfigValueAb() {
        return ((ConfigValues) instance.get()).configValueAb();
    }

    public static long getConfigValueAc() {
        return ((ConfigValues) instance.get()).configValueAc();
    }

    public static long getConfigValueAd() {
        return ((ConfigValues) instance.get()).configValueAd();
    }

    public static long getConfigValueB() {
        return ((ConfigValues) instance.get()).configValueB();
    }

    public static long getConfigValueC() {
        return ((ConfigValues) instance.get()).configValueC();
    }

    public static long getConfigValueD() {
        return ((ConfigValues) instance.get()).configValueD();
    }

    public static long getConfigValueE() {
        return ((ConfigValues) instance.get()).configValueE();
    }

    public static long getConfigValueF() {
        return ((ConfigValues) instance.get()).configValueF();
    }

    public static long getConfigValueG() {
        return ((ConfigValues) instance.get()).configValueG();
    }

    public static long getConfigValueH() {
        return ((ConfigValues) instance.get()).configValueH();
    }

    public static long getConfigValueI() {
        return ((ConfigValues) instance.get()).configValueI();
    }

    public static long getConfigValueJ() {
        return ((ConfigValues) instance.get()).configValueJ();
    }

    public static long getConfigValueK() {
        return ((ConfigValues) instance.get()).configValueK();
    }

    public static long getConfigValueL() {
        return ((ConfigValues) instance.get()).configValueL();
    }

    public static long getConfigValueM() {
        return ((ConfigValues) instance.get()).configValueM();
    }

    public static long getConfigValueN() {
        return ((ConfigValues) instance.get()).configValueN();
    }

    public static long getConfigValueO() {
        return ((ConfigValues) instance.get()).configValueO();
    }

    public static long getConfigValueP() {
        return ((ConfigValues) instance.get()).configValueP();
    }

    public static long getConfigValueQ() {
        return ((ConfigValues) instance.get()).configValueQ();
    }

    public static long getConfigValueR() {
        return ((ConfigValues) instance.get()).configValueR();
    }

    public static long getConfigValueS() {
        return ((ConfigValues) instance.get()).configValueS();
    }

    public static long getConfigValueT() {
        return ((ConfigValues) instance.get()).configValueT();
    }

    public static long getConfigValueU() {
        return ((ConfigValues) instance.get()).configValueU();
    }

    public static long getConfigValueV() {
        return ((ConfigValues) instance.get()).configValueV();
    }

    public static long getConfigValueW() {
        return ((ConfigValues) instance.get()).configValueW();
    }

    public static long getConfigValueX() {
        return ((ConfigValues) instance.get()).configValueX();
    }

    public static long getConfigValueY() {
        return ((ConfigValues) instance.get()).configValueY();
    }

    public static long getConfigValueZ() {
        return ((ConfigValues) instance.get()).configValueZ();
    }

    /**
     * The String getters follow the same path; the value comes straight from ConfigValues with no
     * default or null handling here.
     */
    public static String getConfigStringA() {
        return ((ConfigValues) instance.get()).configStringA();
    }

    public static String getConfigStringB() {
        return ((ConfigValues) instance.get()).configStringB();
    }

    public static String getConfigStringC() {
        return ((ConfigValues) instance.get()).configStringC();
    }

    /**
     * Returns Object to satisfy the raw Supplier interface, so the static getters cast the result
     * to ConfigValues; a supplier yielding another type would fail with ClassCastException at that
     * cast.
     */
    @Override
    public final Object get() {
        return this.delegate.get();
    }
}
