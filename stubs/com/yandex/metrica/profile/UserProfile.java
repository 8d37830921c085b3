// Stand-in for AppMetrica's user profile (com.yandex.metrica.profile.UserProfile): built by the
// app and handed to the stand-in YandexMetrica, which records it; its attributes can be read back.
package com.yandex.metrica.profile;

import java.util.LinkedHashMap;
import java.util.Map;

public class UserProfile {
    /** The profile's attributes, by key. */
    public final Map<String, Object> attributes;

    private UserProfile(Map<String, Object> attributes) {
        this.attributes = attributes;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final Map<String, Object> attributes = new LinkedHashMap<>();

        public Builder apply(UserProfileUpdate update) {
            attributes.put(update.key, update.value);
            return this;
        }

        public UserProfile build() {
            return new UserProfile(attributes);
        }
    }
}
