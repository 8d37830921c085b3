/*
 * Keeps one int per index in a named private preferences file. read returns 0 for an index never
 * written, and write and clear save in the background through apply. Subclasses supply their own
 * file name and top score.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences

/**
 * Best scores kept in a preferences file of their own, one int per paper index.
 */
abstract class PaperScores {
    abstract fun getPreferencesName(): String

    abstract fun getMaxScore(): Int

    companion object {
        private fun prefs(context: Context, prefsName: String): SharedPreferences =
            context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

        /**
         * The key is the decimal index, so index 5 reads key "5".
         */
        fun read(context: Context, prefsName: String, index: Int): Int =
            prefs(context, prefsName).getInt(index.toString(), 0)

        fun write(context: Context, prefsName: String, index: Int, value: Int) {
            prefs(context, prefsName).edit().putInt(index.toString(), value).apply()
        }

        fun clear(context: Context, prefsName: String) {
            prefs(context, prefsName).edit().clear().apply()
        }
    }
}
