/*
 * Fluent builder: each setter returns a ConfigBuilder so calls can be chained, and build produces
 * a BuiltConfig.
 */
package app.core;

import com.google.android.gms.internal.ads.cb;
import com.google.android.gms.internal.ads.nf;
import com.google.android.gms.internal.ads.xa;

public interface ConfigBuilder {
    BuiltConfig build();
    ConfigBuilder setCookie(cb cookie);
    ConfigBuilder setRequestConfig(nf config);
    ConfigBuilder setSecurity(xa security);
}
