// Stand-in for Material Components' obfuscated corner treatment (app.core.re; CornerTreatment in Material): only a().
package app.core;

public abstract class re {
    public abstract void a(PathBuilder pathBuilder, float angle, float interpolation, float size);
}
