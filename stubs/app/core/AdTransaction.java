// Stand-in for the GMA SDK's ad-load transaction (the request a loader is asked to serve); named as a
// type only (app.core's LoadRequest is the same thing).
package app.core;

public interface AdTransaction {
}
