/*
 * Process-wide mutable boolean, false until something sets it, read through isEnabled.
 */
package app.core;

public class NoAdsFlag {
  public static boolean enabled;

  public static boolean isEnabled() { return enabled; }
}
