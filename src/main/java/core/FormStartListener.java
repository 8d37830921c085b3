package core;

/**
 * Told once per screen, the first time it starts (AnalyticsActivity calls it); a screen overrides
 * it to send its screen view.
 */
public interface FormStartListener {
    default void onFormStart() {
    }
}
