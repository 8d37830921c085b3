// Stand-in for AppMetrica's user profile (com.yandex.metrica.profile.UserProfile): built by the
// app and handed to the stand-in YandexMetrica, which sends nothing.
package com.yandex.metrica.profile;

public class UserProfile {
    private UserProfile() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder apply(UserProfileUpdate update) {
            return this;
        }

        public UserProfile build() {
            return new UserProfile();
        }
    }
}
