// Stand-in for AppMetrica's profile attribute update (com.yandex.metrica.profile.UserProfileUpdate):
// the attribute's key and value.
package com.yandex.metrica.profile;

public class UserProfileUpdate {
    final String key;
    final Object value;

    UserProfileUpdate(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
