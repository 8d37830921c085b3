// Stand-in for the ads SDK's obfuscated context module: only the member app.core's files use.
package app.core;

import android.content.pm.ApplicationInfo;

public interface ContextModule {
    ApplicationInfo getApplicationInfo();
}
