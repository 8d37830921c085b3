/*
 * Lets an object be handed one ChangeListener through setListener.
 */
package app.core;

public interface ChangeListenerHost {
    void setListener(ChangeListener listener);
}
