package app.core

/**
 * Marker interface with a single type parameter.
 */
public interface Receiver<in E>
