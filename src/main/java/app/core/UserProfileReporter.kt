/*
 * Builds a user profile and sends it to YandexMetrica. The base attributes are the stored
 * progress, the current theme name and the install source. When full reporting is enabled in
 * DeviceConfig.AppConfig, two more attributes are added: the ShareHelper.isExamAppInstalled flag
 * and the referrer's short name. In that case the log line also lists them. Sending is skipped
 * when shouldSkipReport() is true, but the profile is still built and logged.
 */
package app.core

import android.content.Context
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.profile.Attribute
import com.yandex.metrica.profile.UserProfile

class UserProfileReporter {

    companion object {

        //отправка атрибутов профиля пользователя в AppMetrica
        fun reportUserProfile(ctx: Context) {
            val progress = ProgressStorage.getInstance(ctx).progress
            val logSettings = DeviceConfig.AppConfig
            val userProfile: UserProfile = if (logSettings.isFullReportEnabled()) {
                // If the referrer or its short name is missing, the literal string "null" is
                // logged and reported, and the attribute is still sent.
                LogRegistry.log("Set user attributes: \nПрогресс: $progress \nУстановлены Штрафы ПДД: ${ShareHelper.isExamAppInstalled(ctx)} \nАвтошкола: ${ReferrerHolder.referrer.value?.shortName ?: "null"}")
                UserProfile.newBuilder()
                    .apply(
                        Attribute.customNumber("Прогресс").withValue(progress.toDouble())
                    )
                    .apply(
                        Attribute.customString("Тема").withValue(ThemeManager.getTheme(ctx).name)
                    )
                    .apply(
                        Attribute.customBoolean("Установлены Штрафы ПДД").withValue(ShareHelper.isExamAppInstalled(ctx))
                    )
                    .apply(
                        Attribute.customString("Источник установки").withValue(DisplayUtils.getInstallSource(ctx))
                    )
                    .apply(
                        Attribute.customString("Автошкола").withValue(ReferrerHolder.referrer.value?.shortName ?: "null")
                    ).build()
            } else {
                LogRegistry.log("Set user attribute: Прогресс-$progress")
                UserProfile.newBuilder()
                    .apply(
                        Attribute.customNumber("Прогресс").withValue(progress.toDouble())
                    ).apply(
                        Attribute.customString("Тема").withValue(ThemeManager.getTheme(ctx).name)
                    )
                    .apply(
                        Attribute.customString("Источник установки").withValue(DisplayUtils.getInstallSource(ctx))
                    )
                    .build()
            }
            if (!logSettings.shouldSkipReport()) YandexMetrica.reportUserProfile(userProfile)
        }
    }
}
