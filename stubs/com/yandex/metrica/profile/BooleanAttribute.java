// Stand-in for AppMetrica's custom boolean attribute (com.yandex.metrica.profile.BooleanAttribute).
package com.yandex.metrica.profile;

public class BooleanAttribute {
    private final String key;

    BooleanAttribute(String key) {
        this.key = key;
    }

    public UserProfileUpdate withValue(boolean value) {
        return new UserProfileUpdate(key, value);
    }
}
