// Stand-in for the ads SDK's obfuscated ad module: only the member app.core's files use.
package app.core;

public interface AdModule {
    Object provideAdView();
}
