package app.core;

public final class ConstantSupplier implements Factory {

    /** The singleton instance of {@code ConstantSupplier}. */
    public static final ConstantSupplier INSTANCE = new ConstantSupplier();

    /** Returns the instance of this {@code ConstantSupplier}. */
    public static ConstantSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        // Always supplies the same boxed integer.
        return 3;
    }
}
