/*
 * Chooses the title and body of notifications, with the language picked through DeviceConfig's
 * isRussian, isPolish and isEnglish checks. A GREETING request gets one fixed message per
 * language. Every other request walks a five-entry list, taken from the express set when express
 * mode is enabled and from the test set otherwise. The position in that walk is kept in
 * preferences under one key, read by getLastNotificationIndex and written by
 * saveLastNotificationIndex, so it survives restarts and is shared by both sets. Each rotated call
 * reads the index, stores the next one and then returns the entry it read.
 */
package app.core

import android.content.Context
import org.fenromex.pdd.util.notifications.NotificationType

class NotificationMessages {
    companion object {
        /**
         * Returns the message at the stored index and saves the index that follows it. With five
         * messages, a stored 4 returns msgs[4] and saves 0, and a stored 0 returns msgs[0] and
         * saves 1.
         */
        fun nextNotification(context: Context): NotificationMessage {
            val lastIndex = getLastNotificationIndex(context)
            val flags = DeviceConfig.Companion
            // Every language branch of both lists has five entries, so one stored index fits
            // either list when the express flag changes between calls.
            val msgs = if (flags.isExpressModeEnabled()) getExpressMessages() else getTestMessages()
            // The wrap test uses the size of the list just chosen, so the rotation restarts at 0
            // after its last entry.
            saveLastNotificationIndex(context, if (lastIndex == msgs.size - 1) 0 else lastIndex + 1)
            return msgs[lastIndex]
        }

        /**
         * Gives one fixed message per language and reads or writes no stored index, so a greeting
         * leaves the rotation where it was. The English and fallback branches are identical, and
         * only the Polish branch uses pushNumber 7 instead of 5.
         */
        fun getGreetingMessage(): NotificationMessage {
            val deviceConfig = DeviceConfig.Companion
            return when {
                deviceConfig.isPolish() -> NotificationMessage(7, "Dawno nie rozwiązywałeś testów", "Trenuj często, aby nie zapomnieć pytań, które już umiesz")
                deviceConfig.isRussian() -> NotificationMessage(5, "💥 Режим пушка", "Новый Экспресс-режим 🚀 помогает подготовиться к Экзамену за Рекордное Время")
                deviceConfig.isEnglish() -> NotificationMessage(5, "💥 New mode", "Express mode 🚀 helps you to quickly prepare to exam")
                else -> NotificationMessage(5, "💥 New mode", "Express mode 🚀 helps you to quickly prepare to exam")
            }
        }

        /**
         * pushNumbers here run 20 to 24 for Russian and English and 22 to 26 for Polish, so none
         * of them overlaps the 30 to 36 range of the test lists.
         */
        fun getExpressMessages(): List<NotificationMessage> {
            val deviceConfig = DeviceConfig.Companion
            return when {
                deviceConfig.isRussian() -> listOf(
                    NotificationMessage(20,"Нельзя", "просто так взять и сдать экзамен\uD83D\uDC6E\u200D\u2642\uFE0F"),
                    NotificationMessage(21,"НЕТ ВРЕМЕНИ ОБЪЯСНЯТЬ", "БЫСТРЕЕ РЕШАЙ БИЛЕТЫ"),
                    NotificationMessage(22,"ШОК! В 2021 экзамен ГИБДД не отменят!", "Решать билеты в источнике \u27A1\uFE0F\uD83E\uDD23"),
                    NotificationMessage(23,"\uD83D\uDD7A → \uD83D\uDC6E\u200D\u2642\uFE0F❌ → \uD83E\uDD26\u200D\u2642\uFE0F", "\uD83D\uDC68\u200D\uD83C\uDF93 → \uD83D\uDC6E\u200D\u2642\uFE0F✅ → \uD83D\uDE98 → \uD83D\uDE0D\uD83D\uDD25\uD83D\uDD7A\uD83C\uDF40\u270C\uFE0F"),
                    NotificationMessage(24,"Зачем покупать, если можно сдать самостоятельно \uD83E\uDD37\u200D\u2642\uFE0F","Просто готовься регулярно у нас")
                )
                deviceConfig.isPolish() -> listOf(
                    NotificationMessage(22,"Ładnie to tak","po prostu wziąć i zdać egzamin? \uD83D\uDC6E\u200D\u2642\uFE0F"),
                    NotificationMessage(23,"NIE MA CZASU NA WYJAŚNIENIA","LEPIEJ ROZWIĄZUJ TESTY"),
                    NotificationMessage(24,"W 2021 egzaminy NIE ZOSTAŁY ODWOŁANE!!!","Ćwicz ze sprawdzonym źródłem \u27A1\uFE0F"),
                    NotificationMessage(25,"\uD83D\uDD7A → \uD83D\uDC6E\u200D\u2642\uFE0F❌ → \uD83E\uDD26\u200D\u2642\uFE0F","\uD83D\uDC68\u200D\uD83C\uDF93 → \uD83D\uDC6E\u200D\u2642\uFE0F✅ → \uD83D\uDE98 → \uD83D\uDE0D\uD83D\uDD25\uD83D\uDD7A\uD83C\uDF40\u270C\uFE0F"),
                    NotificationMessage(26,"Odpocząłbyś?\uFE0F","Lepiej porozwiązuj testy, odpoczniesz za kierownicą")
                )
                // English, as for any language outside the three handled.
                else -> listOf(
                    NotificationMessage(20,"It's forbidden", "to pass the exam just like that! \uD83D\uDC6E\u200D\u2642\uFE0F"),
                    NotificationMessage(21,"THERE IS NO TIME TO EXPLAIN", "BETTER JUST SOLVE THE TESTS"),
                    NotificationMessage(22,"In 2021, the exams WERE NOT CANCELED!", "Practice with a proven source \u27A1\uFE0F"),
                    NotificationMessage(23,"\uD83D\uDD7A → \uD83D\uDC6E\u200D\u2642\uFE0F❌ → \uD83E\uDD26\u200D\u2642\uFE0F", "\uD83D\uDC68\u200D\uD83C\uDF93 → \uD83D\uDC6E\u200D\u2642\uFE0F✅ → \uD83D\uDE98 → \uD83D\uDE0D\uD83D\uDD25\uD83D\uDD7A\uD83C\uDF40\u270C\uFE0F"),
                    NotificationMessage(24,"How about saving your time and money? \uD83E\uDD37\u200D\u2642\uFE0F","Just practice with us regularly")
                )
            }
        }

        /**
         * pushNumbers run 30 to 34 for Russian and English and 32 to 36 for Polish.
         */
        fun getTestMessages(): List<NotificationMessage> {
            val deviceConfig = DeviceConfig.Companion
            return when {
                deviceConfig.isRussian() -> listOf(
                    NotificationMessage(30,"Привет, что делаешь?", "Давай порешаем билеты"),
                    NotificationMessage(31,"\uD83C\uDDF7\uD83C\uDDFA\u270C\uFE0F У нас есть кое-что для тебя","20 персональных вопросов в режиме экспресс"),
                    NotificationMessage(32,"\uD83D\uDE46\u200D\u2642\uFE0F Андрей не занимался три дня!", "Не будь как Андрей!"),
                    NotificationMessage(33,"\uD83C\uDDF7\uD83C\uDDFA\u270C\uFE0F Привет!", "Слабо пройти режим 'Самые трудные' без ошибок?"),
                    NotificationMessage(34,"\uD83D\uDCA5 Хочешь проверить себя?", "Пройди режим экзамен 5 раз подряд \u27A1\uFE0F")
                )
                deviceConfig.isPolish() -> listOf(
                    NotificationMessage(32,"Cześć, co tam?", "Porozwiązujmy sobie testy"),
                    NotificationMessage(33,"\uD83C\uDF81 Mamy coś dla Ciebie", "20 spersonalizowanych pytań w trybie ekspresowym. Nie dziękuj!"),
                    NotificationMessage(34,"\uD83D\uDE46\u200D\u2642\uFE0F Andrzej nie rozwiązywał testów już trzy dni!", "Nie bądź jak Andrzej!"),
                    NotificationMessage(35,"Sprawdź się \uD83D\uDCAA ", "Dasz radę rozwiązać test złożony z Natrudniejszych Pytań bez żadnego błędu?"),
                    NotificationMessage(36,"\uD83D\uDCA5 Jesteś kozak?", "Zdaj egzamin 5 razy z rzędu \u27A1\uFE0F")
                )
                // English, as for any language outside the three handled.
                else -> listOf(
                    NotificationMessage(30,"Hi, what are you gonna do now?", "Let's solve the tests"),
                    NotificationMessage(31,"\uD83C\uDDF7\uD83C\uDDEC\uD83C\uDDE7 We have something for you","20 personal questions in new brand express mode"),
                    NotificationMessage(32,"\uD83D\uDE46\u200D\u2642\uFE0F Oliver hasn't been taking the tests for three days!", "Don't be like Oliver!"),
                    NotificationMessage(33,"Test yourself \uD83D\uDCAA", "Will you be able to solve The Most Difficult Questions without any mistakes?"),
                    NotificationMessage(34,"\uD83D\uDCA5 Wanna prove you're the best?", "Pass the exam 5 times in a row \u27A1\uFE0F\uFE0F")
                )
            }
        }

        /**
         * Only GREETING takes the fixed greeting. Every other NotificationType goes through
         * nextNotification and advances the stored index.
         */
        fun getNotification(ctx: Context, notificationType: NotificationType) =
            when {
                notificationType == NotificationType.GREETING -> getGreetingMessage()
                else -> {nextNotification(ctx)}
            }

        /**
         * Returns 0 when nothing has been saved yet, so the first rotated notification is the
         * first list entry.
         */
        fun getLastNotificationIndex(context: Context): Int {
            return context.prefs().getInt("pref_last_notification_index", 0)
        }

        /**
         * commit writes synchronously, so the new index is stored before nextNotification returns.
         * The key must match the one read in getLastNotificationIndex, or the rotation never
         * advances.
         */
        fun saveLastNotificationIndex(context: Context, index: Int) {
            val editor = context.prefs().edit()
            editor.putInt("pref_last_notification_index", index)
            editor.commit()
        }
    }
}

/** One notification's text; pushNumber tells analytics which message was shown. */
data class NotificationMessage(val pushNumber: Int, val title: String, val body: String)
