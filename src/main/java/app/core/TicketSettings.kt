/*
 * Stores the selected range of question numbers in shared preferences and exposes it through a
 * single shared instance. Each getter reads preferences on every access, so nothing is cached in
 * the object. Setters write asynchronously with apply(). The default range runs from 1 to
 * Constants.DEFAULT_END_INDEX; isDefaultFilter tests for it and resetFilter restores it.
 */
package app.core

import android.content.Context
import android.widget.Toast
import ray.uk_test.R

//настройка интервала вопросов
class TicketSettings private constructor(context: Context) {

    private val prefs = PrefsHelper.getPreferences(context)

    private val startKeyName: String = "pref_start_question_index"
    private val endKeyName: String = "pref_end_question_index"

    var endIndex: Int //конечный вопрос
        get() = prefs.getInt(endKeyName, Constants.DEFAULT_END_INDEX)
        set(endIndex) = prefs.edit().putInt(endKeyName, endIndex).apply()

    var startIndex: Int //начальной вопрос
        get() = prefs.getInt(startKeyName, 1)
        set(startIndex) = prefs.edit().putInt(startKeyName, startIndex).apply()

    //установка дефолтных значений
    fun resetFilter(context: Context) {
        prefs.edit().putInt(startKeyName, 1).apply()
        prefs.edit().putInt(endKeyName, Constants.DEFAULT_END_INDEX).apply()
        // After restoring the defaults, shows a long toast saying the filter is switched off.
        Toast.makeText(context, R.string.quest_filter_switch_off, Toast.LENGTH_LONG).show()
    }


    companion object {
        private var instance: TicketSettings? = null

        fun isDefaultFilter(startIndex: Int, endIndex: Int): Boolean {
            return startIndex == 1 && endIndex == Constants.DEFAULT_END_INDEX
        }

        fun getOrCreate(ctx: Context): TicketSettings {
            // Uses double-checked locking, so only the first call's ctx builds the preferences;
            // ctx values passed on later calls are ignored.
            return instance ?: synchronized(this) {
                instance ?: TicketSettings(ctx).also { instance = it }
            }
        }
    }
}
