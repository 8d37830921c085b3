// Stand-in for a GMA SDK internal settings type, named as a return type only.
package app.core;

public interface AdSessionSettings {
}
