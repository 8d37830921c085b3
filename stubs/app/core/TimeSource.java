// Stand-in for a GMA SDK internal request/config type (misnamed; not a clock), named as a type only.
package app.core;

public class TimeSource {
}
