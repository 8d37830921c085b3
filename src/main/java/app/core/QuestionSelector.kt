/*
 * Keeps quiz statistics in one private SharedPreferences file: per-question answered and wrong
 * counters, record values for the marathon, hard and DPS modes, the latest simulation, mistakes
 * per paper and a tally of passed papers. Counters are read with a default of 0 and written back
 * incremented. Every write goes through apply, which updates the in-memory values at once and
 * saves to disk in the background. All keys share one prefix, which is what lets clear remove
 * these entries and nothing else in the file.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import org.fenromex.pdd.data.Question

/**
 * Records of the exam modes and per-question answer counts, kept in the preferences file
 * "STATICTICS_PREF" under keys starting with "selector_".
 */
object QuestionSelector {
    private const val PREFS_NAME = "STATICTICS_PREF"
    /**
     * Every key here is built from this prefix; a new key without it would be left behind by
     * clear.
     */
    private const val KEY_PREFIX = "selector_"
    private const val KEY_MARATHON = KEY_PREFIX + "marathon_record"
    private const val KEY_HARD = KEY_PREFIX + "hard_record"
    private const val KEY_SIMULATION_RIGHT = KEY_PREFIX + "simulation_right"
    private const val KEY_SIMULATION_TIME = KEY_PREFIX + "simulation_time"
    private const val KEY_PASSED_PAPERS = KEY_PREFIX + "passed_papers"
    private const val KEY_DPS = KEY_PREFIX + "dps_record"
    private const val KEY_UK = KEY_PREFIX + "uk_record"

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Counts every answer to the question and, separately, the wrong ones.
     */
    @JvmStatic
    fun onAnswered(question: Question, answer: Int, context: Context) {
        val p = prefs(context)
        // The id goes into the key, e.g. question 42 counts under selector_answered_42 and
        // selector_wrong_42.
        val answeredKey = KEY_PREFIX + "answered_" + question.ID
        val wrongKey = KEY_PREFIX + "wrong_" + question.ID
        val editor = p.edit().putInt(answeredKey, p.getInt(answeredKey, 0) + 1)
        // Any answer other than rightAnswer counts as wrong; a correct answer only raises the
        // answered count.
        if (answer != question.rightAnswer) {
            editor.putInt(wrongKey, p.getInt(wrongKey, 0) + 1)
        }
        editor.apply()
    }

    /**
     * Removes every record and count kept here.
     */
    @JvmStatic
    fun clear(context: Context?) {
        if (context == null) return
        val p = prefs(context)
        val editor = p.edit()
        // Keys come from a snapshot of p.all taken before any removal, and the removals take
        // effect together at apply.
        p.all.keys.filter { it.startsWith(KEY_PREFIX) }.forEach { editor.remove(it) }
        editor.apply()
    }

    @JvmStatic
    fun getMarathonRecord(context: Context): Int = prefs(context).getInt(KEY_MARATHON, 0)

    @JvmStatic
    fun setMarathonRecord(context: Context, record: Int) {
        // Stores the value as given, with no comparison against the stored record.
        prefs(context).edit().putInt(KEY_MARATHON, record).apply()
    }

    @JvmStatic
    fun getHardRecord(context: Context): Int = prefs(context).getInt(KEY_HARD, 0)

    @JvmStatic
    fun setHardRecord(context: Context, record: Int) {
        prefs(context).edit().putInt(KEY_HARD, record).apply()
    }

    /**
     * Keeps the latest simulation: right answers and the time taken ("m:ss").
     */
    @JvmStatic
    fun saveSimulationResult(context: Context, rightAnswers: Int, time: String) {
        prefs(context).edit()
            .putInt(KEY_SIMULATION_RIGHT, rightAnswers)
            .putString(KEY_SIMULATION_TIME, time.trim())
            .apply()
    }

    /**
     * Gives "0:00" until saveSimulationResult has stored a time.
     */
    @JvmStatic
    fun getSimulationTime(context: Context): String =
        prefs(context).getString(KEY_SIMULATION_TIME, "0:00")!!

    @JvmStatic
    fun savePaperMistakes(paperNumber: Int, mistakes: Int, context: Context) {
        // There is one key per paper, e.g. paper 3 is stored under selector_paper_mistakes_3; a
        // later save for the same paper overwrites it.
        prefs(context).edit().putInt(KEY_PREFIX + "paper_mistakes_" + paperNumber, mistakes).apply()
    }

    /**
     * Counts passed papers, repeats included.
     */
    @JvmStatic
    fun markPaperPassed(context: Context) {
        val p = prefs(context)
        p.edit().putInt(KEY_PASSED_PAPERS, p.getInt(KEY_PASSED_PAPERS, 0) + 1).apply()
    }

    /** The best DPS (traffic-police) test result, which the DPS test keeps. */
    @JvmStatic
    fun getDpsCount(context: Context): Int = prefs(context).getInt(KEY_DPS, 0)

    @JvmStatic
    fun setDpsCount(context: Context, rightAnswers: Int) = prefs(context).edit().putInt(KEY_DPS, rightAnswers).apply()

    @JvmStatic
    fun getUkCount(context: Context): Int = prefs(context).getInt(KEY_UK, 0)
}
