/*
 * Reports whether a single feature is switched on; implementations decide how the answer is found.
 */
package app.core;

public interface FeatureFlag {
  boolean isEnabled();
}
