// Stand-in for the measurement SDK's supplier interface (a Guava-style Supplier) behind FlagsProvider
// and MeasurementConfigAccessor: only the member they use.
package app.core;

public interface Supplier<T> {
    T get();
}
