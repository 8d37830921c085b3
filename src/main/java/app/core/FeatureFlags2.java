package app.core;

/**
 * Global flag, off by default; it is not volatile.
 */
public class FeatureFlags2 {
  public static boolean enabled;

  public static boolean isEnabled() { return enabled; }
}
