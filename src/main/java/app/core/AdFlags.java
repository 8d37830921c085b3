/*
 * Declares two boolean switches, one for remote config and one for debug.
 */
package app.core;

public interface AdFlags {
    boolean isRemoteConfigEnabled();

    boolean isDebugEnabled();
}
