// Stand-in for AppMetrica's custom number attribute (com.yandex.metrica.profile.NumberAttribute).
package com.yandex.metrica.profile;

public class NumberAttribute {
    private final String key;

    NumberAttribute(String key) {
        this.key = key;
    }

    public UserProfileUpdate withValue(double value) {
        return new UserProfileUpdate(key, value);
    }
}
