// Stand-in for the measurement SDK's obfuscated internal type measurement.internal.q (the client of the
// measurement service): only the members app.core's files use.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import java.util.ArrayList;

public abstract class q {
    public d service;

    public abstract Logger d();

    public abstract Utils k();

    public static d k0(q client) {
        return client.service;
    }

    public static void l0(q client) {
    }

    public interface Logger {
        Log E();
    }

    public interface Log {
        void a(String message);

        void b(String message, Object arg);

        void c(String message, Object arg1, Object arg2);

        void d(String message, Object arg1, Object arg2, Object arg3);
    }

    public interface Utils {
        void R(com.google.android.gms.internal.measurement.f5 result, ArrayList<Bundle> values);
    }
}
