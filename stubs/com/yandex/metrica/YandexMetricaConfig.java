// Stand-in for AppMetrica's activation config (com.yandex.metrica.YandexMetricaConfig): the
// builder takes the settings the app passes and the stand-in SDK ignores them.
package com.yandex.metrica;

public class YandexMetricaConfig {
    private YandexMetricaConfig() {
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder();
    }

    public static class Builder {
        public Builder withSessionTimeout(int seconds) {
            return this;
        }

        public Builder withStatisticsSending(boolean enabled) {
            return this;
        }

        public Builder handleFirstActivationAsUpdate(boolean value) {
            return this;
        }

        public YandexMetricaConfig build() {
            return new YandexMetricaConfig();
        }
    }
}
