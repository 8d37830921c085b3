// Stand-in for the measurement SDK's default flag set that FlagsProvider starts from: only the members
// FeatureFlags requires, all off.
package app.core;

public final class DefaultFlags implements FeatureFlags {
    @Override
    public boolean firstFlag() {
        return false;
    }

    @Override
    public boolean secondFlag() {
        return false;
    }

    @Override
    public boolean thirdFlag() {
        return false;
    }

    @Override
    public boolean fourthFlag() {
        return false;
    }

    @Override
    public long longFlag() {
        return 0L;
    }
}
