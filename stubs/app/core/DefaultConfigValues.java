// Stand-in for the measurement SDK's default config values that MeasurementConfigAccessor starts from:
// only the members ConfigValues requires, all zero or null.
package app.core;

/**
 * Each accessor returns a fixed value, 0L for every long and null for every String, and reads no
 * state, so callers that start from these defaults get the same zeros and nulls on every call.
 */
public final class DefaultConfigValues implements ConfigValues {
    @Override
    public long configValueA() {
        return 0L;
    }

    @Override
    public long configValueB() {
        return 0L;
    }

    @Override
    public long configValueC() {
        return 0L;
    }

    @Override
    public long configValueD() {
        return 0L;
    }

    @Override
    public long configValueE() {
        return 0L;
    }

    @Override
    public long configValueF() {
        return 0L;
    }

    @Override
    public long configValueG() {
        return 0L;
    }

    @Override
    public long configValueH() {
        return 0L;
    }

    @Override
    public long configValueI() {
        return 0L;
    }

    @Override
    public long configValueJ() {
        return 0L;
    }

    @Override
    public long configValueK() {
        return 0L;
    }

    @Override
    public long configValueL() {
        return 0L;
    }

    @Override
    public long configValueM() {
        return 0L;
    }

    @Override
    public long configValueN() {
        return 0L;
    }

    @Override
    public long configValueO() {
        return 0L;
    }

    @Override
    public long configValueP() {
        return 0L;
    }

    @Override
    public long configValueQ() {
        return 0L;
    }

    @Override
    public long configValueR() {
        return 0L;
    }

    @Override
    public long configValueS() {
        return 0L;
    }

    @Override
    public long configValueT() {
        return 0L;
    }

    @Override
    public long configValueU() {
        return 0L;
    }

    @Override
    public long configValueV() {
        return 0L;
    }

    @Override
    public long configValueW() {
        return 0L;
    }

    @Override
    public long configValueX() {
        return 0L;
    }

    @Override
    public long configValueY() {
        return 0L;
    }

    @Override
    public long configValueZ() {
        return 0L;
    }

    @Override
    public long configValueAa() {
        return 0L;
    }

    @Override
    public long configValueAb() {
        return 0L;
    }

    @Override
    public long configValueAc() {
        return 0L;
    }

    @Override
    public long configValueAd() {
        return 0L;
    }

    @Override
    public String configStringA() {
        return null;
    }

    @Override
    public String configStringB() {
        return null;
    }

    @Override
    public String configStringC() {
        return null;
    }
}
