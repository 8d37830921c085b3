// Stand-in for AppMetrica Push (com.yandex.metrica.push.YandexMetricaPush): no push registration.
package com.yandex.metrica.push;

import android.content.Context;

public final class YandexMetricaPush {
    private YandexMetricaPush() {
    }

    public static void init(Context context) {
    }
}
