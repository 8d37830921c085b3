// Stand-in for AppMetrica's custom string attribute (com.yandex.metrica.profile.StringAttribute).
package com.yandex.metrica.profile;

public class StringAttribute {
    StringAttribute() {
    }

    public UserProfileUpdate withValue(String value) {
        return new UserProfileUpdate();
    }
}
