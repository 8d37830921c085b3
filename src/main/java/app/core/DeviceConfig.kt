package app.core

/**
 * The build's edition and feature flags (what a product flavour sets): this is the free ("lite")
 * Russian edition. Every flag the code asks for is answered here, under each name its callers use.
 */
class DeviceConfig {

    object AppConfig {
        @JvmStatic fun isRussia() = EDITION == "ru"
        @JvmStatic fun isPoland() = EDITION == "pl"
        @JvmStatic fun isUk() = EDITION == "uk"
        @JvmStatic fun isUkVersion() = isUk()
        /** The free build: ads, the purchase and the shorter intro. */
        @JvmStatic fun isFree() = FREE_BUILD
        @JvmStatic fun isFreeVersion() = isFree()
        @JvmStatic fun isFullAccess() = !isFree()
        @JvmStatic fun isAnalyticsDisabled() = false
        @JvmStatic fun isStatisticsAlwaysOn() = false
        @JvmStatic fun isPolicyExempt() = false
        @JvmStatic fun isReferrerEnabled() = isRussia()
        @JvmStatic fun isFullReportEnabled() = isRussia()
        @JvmStatic fun shouldSkipReport() = false
        @JvmStatic fun usesFacebookPrompt() = isPoland()
        @JvmStatic fun isSocialPromptDisabled() = false
        @JvmStatic fun isShareDisabled() = false
        @JvmStatic fun isThemesTabHidden() = false
        @JvmStatic fun isMediaDownloadEnabled() = isPoland()
        @JvmStatic fun isTicketFilterEnabled() = true
        @JvmStatic fun hidesTabs() = false
        /** The edition with a timer on each question. */
        @JvmStatic fun isEnabled() = isPoland()
        @JvmStatic fun isLimited() = false
        @JvmStatic fun isKoapEnabled() = isRussia()
        /** The Polish exam: videos streamed through the media cache or taken from the download cache. */
        @JvmStatic fun isExamApp() = isPoland()
        /** The UK edition: videos from the app's assets. */
        @JvmStatic fun isVideoApp() = isUk()
        /** False: each question's comment comes with the question set and fills its hint. */
        @JvmStatic fun hasComments() = false
        @JvmStatic fun showWordTv() = false
        @JvmStatic val isSpecialMode = false
    }

    companion object {
        /** The product flavour: "ru" for this build; the system property exam.edition picks another. */
        private val EDITION get() = System.getProperty("exam.edition") ?: "ru"
        private const val FREE_BUILD = true

        /** For Java callers, which write `DeviceConfig.companion.x()`. */
        @JvmField val companion = this

        val appConfig = AppConfig

        @JvmStatic fun isRU() = AppConfig.isRussia()
        @JvmStatic fun isPL() = AppConfig.isPoland()
        @JvmStatic fun isPoland() = AppConfig.isPoland()
        @JvmStatic val isUK get() = AppConfig.isUk()
        @JvmStatic val isSWE get() = EDITION == "se"
        @JvmStatic fun isRussian() = isRU()
        @JvmStatic fun isPolish() = isPL()
        @JvmStatic fun isEnglish() = isUK
        @JvmStatic fun isAnalyticsEnabled() = !AppConfig.isAnalyticsDisabled()
        @JvmStatic fun isAppsFlyerEnabled() = false
        @JvmStatic fun isAlternativeEdition() = false
        @JvmStatic fun hasJpgImages() = false
        @JvmStatic fun hasGifImages() = AppConfig.isUk()
        /** Polish points exam: questions score points and the result is a score. */
        @JvmStatic fun usesExamScore() = isPL()
        /** The Russian edition: its exam grows with extra questions and shows ticket/question numbers. */
        @JvmStatic fun isExtendedFlavor() = isRU()
        @JvmStatic val showsTicketNumbers get() = isExtendedFlavor()
        @JvmStatic fun hidesSimulationTimer() = false
        @JvmStatic fun isSingleCategory() = false
        @JvmStatic fun isPddOnly() = false
        @JvmStatic fun isOpenHintHidden() = false
        @JvmStatic fun isExpressModeEnabled() = true
        /** A debug build that answers questions by itself. */
        @JvmStatic fun isTestMode() = false
    }
}

/** The same flags under the name most callers use. */
typealias AppConfig = DeviceConfig.AppConfig
