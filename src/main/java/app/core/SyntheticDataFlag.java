/*
 * The configuration flag lives in a static field and is created once, when the class is first
 * loaded. isEnabled reads its current value on each call and unboxes it.
 */
package app.core;

/**
 * Exposes the measurement.collection.synthetic_data_mitigation setting as a FeatureFlag.
 */
public final class SyntheticDataFlag implements FeatureFlag {


  /**
   * The flag is built from a source for the measurement package, with false as its second
   * argument.
   */
  public static final com.google.android.gms.internal.measurement.e2<Boolean> SYNTHETIC_DATA_MITIGATION = new com.google.android.gms.internal.measurement.f2(ConfigSource.forPackage("com.google.android.gms.measurement")).createFlag("measurement.collection.synthetic_data_mitigation", false);

  @Override
  public final boolean isEnabled() {
    return SYNTHETIC_DATA_MITIGATION.get().booleanValue();
  }
}
