// Stand-in for a GMA SDK internal builder step: only the member app.core's files use.
package app.core;

public interface BuilderStep {
    void apply(com.google.android.gms.internal.ads.hz builder);
}
