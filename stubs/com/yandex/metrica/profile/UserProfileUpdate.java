// Stand-in for AppMetrica's profile attribute update (com.yandex.metrica.profile.UserProfileUpdate).
package com.yandex.metrica.profile;

public class UserProfileUpdate {
    UserProfileUpdate() {
    }
}
