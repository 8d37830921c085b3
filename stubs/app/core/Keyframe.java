// Stand-in for Lottie's keyframe (value.Keyframe): type only.
package app.core;

public class Keyframe<T> {
}
