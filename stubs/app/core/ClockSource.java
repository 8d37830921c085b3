// Stand-in for a GMA SDK internal type, named as a constructor argument of ads.jc only.
package app.core;

public interface ClockSource {
}
