// Stand-in for Lottie's composition (LottieComposition) under the name app.core's parsers use: only setHasDashes().
package app.core;

public interface AnimationComposition {
    void setHasDashes(boolean hasDashes);
}
