// Stand-in for the measurement SDK's obfuscated session owner and its service: only the (obfuscated) members AppBackgroundTask uses.
package app.core;

import android.os.Bundle;

public class SessionOwner {
    public Service service;

    public abstract static class Service {
        public Timer e;

        public abstract void f();

        public abstract LogSource d();

        public abstract Config m();

        public abstract Store l();

        public abstract long A(long time);

        public abstract ScreenSource r();

        public abstract void D(boolean first, boolean hasEngagementTime, long time);

        public abstract EventLogger o();
    }

    public interface Timer {
        void f(long time);
    }

    public interface LogSource {
        Log L();
    }

    public interface Log {
        void a(String message);
    }

    public interface Config {
        boolean s(Object flag);

        boolean H();
    }

    public abstract static class Store {
        public BooleanValue w;
    }

    public interface BooleanValue {
        void a(boolean value);
    }

    public interface ScreenSource {
        Bundle D(boolean b);
    }

    public interface EventLogger {
        void L(String origin, String name, long timestamp, Bundle params);
    }
}
