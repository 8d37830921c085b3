// Stand-in for AppMetrica's custom string attribute (com.yandex.metrica.profile.StringAttribute).
package com.yandex.metrica.profile;

public class StringAttribute {
    private final String key;

    StringAttribute(String key) {
        this.key = key;
    }

    public UserProfileUpdate withValue(String value) {
        return new UserProfileUpdate(key, value);
    }
}
