/*
 * Turns app actions into analytics events. Each tracking method calls event with a fixed name and
 * optional details. event packs the details into a map keyed p0, p1 and so on, and hands it to
 * AppAnalytics, or drops it while AppAnalytics has no context. Purchases take a two-step path:
 * onPurchaseCompleted reports the completion and then lets a Callback, such as a Source constant,
 * report its own event. The object also holds the quiz-mode extra key, returned under several
 * method names.
 */
package app.core

import android.content.Context

/**
 * The app's analytics events under the names its screens call, sent through AppAnalytics.
 */
object Analytics {
    /** The intent extra that carries a quiz mode (a QuizMode name) to the quiz and result screens. */
    const val STUDY_TYPE = "study_type"

    /** The screen a purchase was started from, reported when that purchase completes. */
    enum class Source : Callback {
        /**
         * Each constant is itself a Callback. A screen passes its Source to onPurchaseCompleted,
         * and the source event follows the completion event.
         */
        MainMenu, AboutApp, Result;

        /**
         * Sends the constant's name as p0. For example, Result yields "Purchase source" with p0 =
         * "Result".
         */
        override fun onPurchaseCompleted() = event("Purchase source", name)
    }

    /** Told when a purchase started from a screen completes. */
    fun interface Callback {
        /**
         * As a fun interface, Callback can also be given as a lambda from Kotlin or Java.
         */
        fun onPurchaseCompleted()
    }

    /**
     * All five return STUDY_TYPE. An extra written under one name is read under any other, and
     * changing the constant changes them all together.
     */
    @JvmStatic fun modeKey() = STUDY_TYPE
    @JvmStatic fun modeExtraKey() = STUDY_TYPE
    @JvmStatic fun getModeExtraKey() = STUDY_TYPE
    @JvmStatic fun extraKey() = STUDY_TYPE
    @JvmStatic fun studyTypeKey() = STUDY_TYPE

    /** The mode's name, which the quiz screen parses back with QuizMode.valueOf. */
    @JvmStatic fun toAnalyticsName(mode: QuizMode) = mode.name

    @JvmStatic fun getApiKey() = "exam-app"
    @JvmStatic fun getAppId() = "exam-app"
    @JvmStatic fun getTrackerId() = "UA-0000000-1"

    /**
     * startSession only forwards to start, so either call sends a single "Session started" event
     * with no params.
     */
    @JvmStatic fun start(ctx: Context) = event("Session started")
    @JvmStatic fun startSession(ctx: Context) = start(ctx)
    @JvmStatic fun registerPackage(ctx: Context, pkg: String) = event("Package registered", pkg)

    /**
     * The completion event is sent before the callback runs, so a source event always arrives
     * second. A null callback sends only the completion event.
     */
    @JvmStatic fun onPurchaseCompleted(callback: Callback?) {
        event("Purchase completed")
        callback?.onPurchaseCompleted()
    }

    /**
     * Details become string params by position. event("Push not shown", true, false, false, true)
     * gives p0="true", p1="false", p2="false", p3="true". No details gives an empty map.
     */
    @JvmStatic fun event(name: String, vararg details: Any?) {
        val params = HashMap<String, String>()
        // Kotlin's toString on a null Any? returns "null", so a null detail is sent as that text
        // rather than skipped.
        details.forEachIndexed { i, d -> params["p$i"] = d.toString() }
        // Before AppAnalytics.init (analytics off in this build) there is nothing to report to.
        if (AppAnalytics.appContext != null) AppAnalytics.reportEventWithParams(name, params)
    }

    @JvmStatic fun trackPromoSliderScreen() = event("Intro")
    @JvmStatic fun aboutScreenShown() = event("About")
    @JvmStatic fun schoolLandingClicked() = event("School landing")
    @JvmStatic fun adsPriceShown() = event("Ads price shown")
    @JvmStatic fun shareClicked() = event("Share app")
    @JvmStatic fun fbGroupClicked(from: String) = event("Facebook group", from)
    @JvmStatic fun vkGroupClicked(from: String) = event("VK group", from)
    @JvmStatic fun referrerClicked() = event("Driving school")
    @JvmStatic fun fullVersionClicked() = event("Full version clicked")
    @JvmStatic fun downloadClicked() = event("Fines app download")
    @JvmStatic fun trackOfficeClick() = event("School office")
    @JvmStatic fun trackStatisticsOpen() = event("Statistics")
    @JvmStatic fun trackExpressOpen() = event("Express")
    @JvmStatic fun trackDpsTest(from: String) = event("DPS test", from)
    @JvmStatic fun trackScreenClosed() = event("Answers closed")
    @JvmStatic fun pushDisabled(push: Int) = event("Push disabled", push)
    @JvmStatic fun pushClicked(push: Int) = event("Push clicked", push)
    @JvmStatic fun pushDelivered(push: Int) = event("Push delivered", push)
    /**
     * The four flags go out as p0 to p3 in parameter order. Reordering the arguments changes what
     * each param means in reports.
     */
    @JvmStatic fun pushNotShown(inForeground: Boolean, noType: Boolean, disabled: Boolean, outOfHours: Boolean) =
        event("Push not shown", inForeground, noType, disabled, outOfHours)
    @JvmStatic fun enrollClicked() = event("Online learning enroll")
    @JvmStatic fun videoStarted() = event("Online learning video started")
    @JvmStatic fun videoEnded() = event("Online learning video ended")
    /**
     * A null message is sent as "null" in p1. questionId goes out as decimal text in p2.
     */
    @JvmStatic fun reportPlayerError(type: String, message: String?, questionId: Int) = event("Player error", type, message, questionId)
    @JvmStatic fun logBannerShown(id: Int, place: String) = event("Banner shown", id, place)
    @JvmStatic fun logButtonClick(id: Int, name: String?) = event("Banner button", id, name)
    @JvmStatic fun logInstallAppOpen(from: String?) = event("Install app open", from)
    @JvmStatic fun logInstallAppShown(from: String?) = event("Install app shown", from)
    @JvmStatic fun logSocialPromptShown(network: String) = event("Social prompt", network)
    @JvmStatic fun logSocialNetworkClick(network: String) = event("Social network", network)
    @JvmStatic fun logSocialClick(network: String) = event("School social", network)
    @JvmStatic fun logOfficesClick() = event("School offices")
    @JvmStatic fun logMapClick() = event("School map")
    @JvmStatic fun logSiteClick() = event("School site")
    @JvmStatic fun logEmailClick() = event("School e-mail")
    @JvmStatic fun logPhoneCall() = event("School phone")
    /**
     * The spread passes each stat as its own detail, so the stats land in p0, p1 and onwards in
     * call order. Without it, one array would be sent through its toString.
     */
    @JvmStatic fun logTicketStats(vararg stats: Any?) = event("Ticket finished", *stats)
    @JvmStatic fun logUserActivated() = event("User activated")
    @JvmStatic fun logNonStop200Answers() = event("Non-stop 200 answers")
    @JvmStatic fun logNonStopFinished() = event("Non-stop finished")
    @JvmStatic fun logAdLoadFailed(errorCode: Int) = event("Ad load failed", errorCode)
    @JvmStatic fun logAdOpened() = event("Ad opened")
    @JvmStatic fun logAdDismissed() = event("Ad dismissed")
    @JvmStatic fun logDisableAdsClick() = event("Disable ads")
    @JvmStatic fun logNextClick() = event("Next")
    @JvmStatic fun logRepeatClick() = event("Repeat")
    @JvmStatic fun logShowAnswersClick() = event("Show answers")
    @JvmStatic fun logShowMistakesClick() = event("Show mistakes")
    @JvmStatic fun logShareClick() = event("Share result")
    @JvmStatic fun logShareOfferShown() = event("Share offer shown")
    @JvmStatic fun logShareOfferAccepted() = event("Share offer accepted")
    @JvmStatic fun logNeverShowAgain() = event("Never show again")
    @JvmStatic fun logExamTabOpened(from: String) = event("Exam tab", from)
    @JvmStatic fun logPapersTabOpened() = event("Tickets tab")
    @JvmStatic fun logThemesTabOpened() = event("Themes tab")
    @JvmStatic fun logPaperSelectScreen() = event("Ticket selection")
    @JvmStatic fun logTicketFilterClicked() = event("Ticket filter")
    @JvmStatic fun logOpenExamAction() = event("Shortcut exam")
    @JvmStatic fun logOpenTicketListAction() = event("Shortcut tickets")
    @JvmStatic fun logOpenPddShortcut() = event("Shortcut rules")
    @JvmStatic fun logSettingsScreen() = event("Settings")
    @JvmStatic fun logSettingsClicked() = event("Settings clicked")
    @JvmStatic fun logWriteDevelopersScreen() = event("Write to developers")
    @JvmStatic fun logThemeSelected(theme: String) = event("Theme", theme)
    @JvmStatic fun logSystemThemeToggled(on: String) = event("System theme", on)
    @JvmStatic fun logNotificationsSwitch(on: String) = event("Notifications switch", on)
    @JvmStatic fun logAutoNextSwitch(on: String) = event("Auto next switch", on)
    @JvmStatic fun logVibrationSwitch(on: String) = event("Vibration switch", on)
    @JvmStatic fun logShuffleAnswersSwitch(on: String) = event("Shuffle answers switch", on)
    @JvmStatic fun logOpenHintSwitch(on: String) = event("Open hint switch", on)
    @JvmStatic fun logAcceptAnswerSwitch(on: String) = event("Accept answer switch", on)

    /** Screen and offer events that some screens send through `Analytics.tracker`. */
    object tracker {
        // Each of these sends a fixed-name event with no params through the same event path.
        @JvmStatic fun trackShare() = event("Browser share")
        @JvmStatic fun trackLinkOpened() = event("Browser link")
        @JvmStatic fun trackOfferShown() = event("Fines offer shown")
        @JvmStatic fun trackOfferClick() = event("Fines offer clicked")
        @JvmStatic fun expressFormOpened() = event("Statistics express")
        @JvmStatic fun firstPaperTabOpened() = event("Statistics tickets")
        @JvmStatic fun secondPaperTabOpened() = event("Statistics themes")
    }
}
