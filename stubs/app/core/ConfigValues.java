// Stand-in for the measurement SDK's config value set that MeasurementConfigAccessor reads: only the
// members it uses.
package app.core;

/**
 * Declares thirty long accessors and three String accessors with no defaults; DefaultConfigValues
 * implements all of them.
 */
public interface ConfigValues {
    long configValueA();

    long configValueB();

    long configValueC();

    long configValueD();

    long configValueE();

    long configValueF();

    long configValueG();

    long configValueH();

    long configValueI();

    long configValueJ();

    long configValueK();

    long configValueL();

    long configValueM();

    long configValueN();

    long configValueO();

    long configValueP();

    long configValueQ();

    long configValueR();

    long configValueS();

    long configValueT();

    long configValueU();

    long configValueV();

    long configValueW();

    long configValueX();

    long configValueY();

    long configValueZ();

    long configValueAa();

    long configValueAb();

    long configValueAc();

    long configValueAd();

    String configStringA();

    String configStringB();

    String configStringC();
}
