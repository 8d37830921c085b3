package app.core

import android.content.Context
import android.content.SharedPreferences

/**
 * Whether each question was last answered right, kept in the preferences file "STATICTICS_PREF"
 * under "answer_<id>". Answers are held in memory until save().
 */
class ProgressStore private constructor() {
    private var prefs: SharedPreferences? = null
    private val lastAnswers = HashMap<Int, Boolean>()

    private fun load(context: Context) {
        val p = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        prefs = p
        lastAnswers.clear()
        for ((key, value) in p.all) {
            if (key.startsWith(KEY_PREFIX) && value is Boolean) {
                key.removePrefix(KEY_PREFIX).toIntOrNull()?.let { lastAnswers[it] = value }
            }
        }
    }

    fun recordAnswer(questionId: Int, right: Boolean) {
        lastAnswers[questionId] = right
    }

    fun save() {
        val editor = prefs?.edit() ?: return
        for ((id, right) in lastAnswers) {
            editor.putBoolean(KEY_PREFIX + id, right)
        }
        editor.apply()
    }

    fun reset() {
        lastAnswers.clear()
        val p = prefs ?: return
        val editor = p.edit()
        p.all.keys.filter { it.startsWith(KEY_PREFIX) }.forEach { editor.remove(it) }
        editor.apply()
    }

    /**
     * Questions whose last answer was right.
     */
    fun count(): Int = lastAnswers.count { it.value }

    /**
     * Questions whose last answer was wrong, by id.
     */
    fun mistakeIds(): List<Int> = lastAnswers.filter { !it.value }.keys.sorted()

    companion object {
        private const val PREFS_NAME = "STATICTICS_PREF"
        private const val KEY_PREFIX = "answer_"

        private val instance = ProgressStore()

        /**
         * The stored answers are read on the first call with a context.
         */
        @JvmStatic
        fun get(context: Context?): ProgressStore {
            synchronized(instance) {
                if (context != null && instance.prefs == null) instance.load(context)
            }
            return instance
        }

        @JvmStatic
        fun from(context: Context?): ProgressStore = get(context)

        @JvmStatic
        fun getInstance(context: Context?): ProgressStore = get(context)
    }
}

typealias QuestionStats = ProgressStore

typealias StatsStorage = ProgressStore
