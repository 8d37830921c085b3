// Stand-in for AppMetrica's custom number attribute (com.yandex.metrica.profile.NumberAttribute).
package com.yandex.metrica.profile;

public class NumberAttribute {
    NumberAttribute() {
    }

    public UserProfileUpdate withValue(double value) {
        return new UserProfileUpdate();
    }
}
