// Stand-in for AppMetrica's custom boolean attribute (com.yandex.metrica.profile.BooleanAttribute).
package com.yandex.metrica.profile;

public class BooleanAttribute {
    BooleanAttribute() {
    }

    public UserProfileUpdate withValue(boolean value) {
        return new UserProfileUpdate();
    }
}
