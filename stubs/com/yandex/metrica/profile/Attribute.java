// Stand-in for AppMetrica's profile attribute factory (com.yandex.metrica.profile.Attribute): only
// the custom number, string and boolean attributes the app uses.
package com.yandex.metrica.profile;

public final class Attribute {
    private Attribute() {
    }

    public static NumberAttribute customNumber(String key) {
        return new NumberAttribute(key);
    }

    public static StringAttribute customString(String key) {
        return new StringAttribute(key);
    }

    public static BooleanAttribute customBoolean(String key) {
        return new BooleanAttribute(key);
    }
}
