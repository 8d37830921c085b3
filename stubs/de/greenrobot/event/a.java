// Stand-in for the obfuscated EventBus name de.greenrobot.event.a: c() is the default bus and i(x)
// posts x; both hand on to the real de.greenrobot.event.EventBus.getDefault().
package de.greenrobot.event;

public final class a {
    private static final a DEFAULT = new a();

    private a() {
    }

    public static a c() {
        return DEFAULT;
    }

    public void i(Object event) {
        EventBus.getDefault().post(event);
    }
}
