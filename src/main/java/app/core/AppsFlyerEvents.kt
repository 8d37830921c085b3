/*
 * Sends app events to AppsFlyer and records in shared preferences which one-time events were
 * already sent. trackTicketMilestones turns the stored count into a ticket count and passes only
 * the highest milestone reached to trackEvent. trackEvent checks the analytics flags and skips
 * one-time events that are already marked. It then sends either the plain event name or an
 * af_level_achieved event carrying the milestone number.
 */
package app.core

import android.content.Context
import com.appsflyer.AppsFlyerLib
import java.util.HashMap

object AppsFlyerEvents {
    fun trackTicketMilestones(ctx: Context) {
        // Integer division drops any partial ticket, so a quotient of 17 tracks only
        // Passed15Tickets, and a quotient below 2 tracks nothing.
        val numberOfEasyTickets = StatsStorage.getInstance(ctx).count() / Constants.QUESTIONS_IN_TICKET

        if (numberOfEasyTickets >= 30) {
            trackEvent(ctx, Event.Passed30Tickets)
        } else if (numberOfEasyTickets >= 20) {
            trackEvent(ctx, Event.Passed20Tickets)
        } else if (numberOfEasyTickets >= 15) {
            trackEvent(ctx, Event.Passed15Tickets)
        } else if (numberOfEasyTickets >= 10) {
            trackEvent(ctx, Event.Passed10Tickets)
        } else if (numberOfEasyTickets >= 5) {
            trackEvent(ctx, Event.Passed5Tickets)
        } else if (numberOfEasyTickets >= 2) {
            trackEvent(ctx, Event.Passed2Tickets)
        }
    }

    enum class Event {
        Nauka,
        Tematy,
        Egzamin,
        Maraton,
        Ekspresowe,
        UserActivated,
        Passed2Tickets,
        Passed5Tickets,
        Passed10Tickets,
        Passed15Tickets,
        Passed20Tickets,
        Passed30Tickets,
    }

    fun wasEventSaved(context: Context, event: Event): Boolean {
        val sp = PrefsHelper.getPrefs(context)
        return sp.getBoolean("pref_saved_event_" + event.toString(), false)
    }

    fun markEventSaved(context: Context, event: Event) {
        val edit = PrefsHelper.getPrefs(context).edit()
        // The key is pref_saved_event_ plus the enum name, the same key wasEventSaved reads, and
        // commit writes it synchronously.
        edit.putBoolean("pref_saved_event_" + event.toString(), true)
        edit.commit()
    }

    // Отправляет событие в AppsFlyer; события не из списка ниже отправляются только один раз
    fun trackEvent(ctx: Context, event: Event) {
        if (!DeviceConfig.isAnalyticsEnabled() && !DeviceConfig.isAppsFlyerEnabled()) return

        val nonUniqueEvents = arrayOf(
            Event.Nauka, Event.Tematy, Event.Egzamin, Event.Maraton, Event.Ekspresowe
        )

        // Если событие не входит в этот список, проверяем, было ли оно сохранено ранее
        val shouldTrackUniqueEvent = nonUniqueEvents.contains(event)

        // Events outside nonUniqueEvents, such as UserActivated and the Passed events, are marked
        // before the send call, so any repeat call returns early.
        if (!shouldTrackUniqueEvent) {
            // Если событие уже было записано ранее, выходим из метода
            if (wasEventSaved(ctx, event)) {
                return
            }

            // Если событие еще не записано, помечаем его
            markEventSaved(ctx, event)
        }

        val setEventNames = arrayOf(
            Event.Nauka,
            Event.Tematy,
            Event.Egzamin,
            Event.Maraton,
            Event.Ekspresowe,
            Event.UserActivated
        )


        if (setEventNames.contains(event)) {
            AppsFlyerLib.getInstance().trackEvent(ctx, event.name, HashMap<String, Any>())
        } else {
            val eventParams: MutableMap<String, Any> = HashMap<String, Any>()
            // Only the digits of the enum name are kept, so Passed15Tickets sends af_level "15".
            val level = event.name
                .filter { it.isDigit() }
            eventParams["af_level"] = level.toString()
            AppsFlyerLib.getInstance().trackEvent(ctx, "af_level_achieved", eventParams)
        }
    }
}
