package app.core

import android.content.Context
import org.fenromex.pdd.data.Question

/**
 * Papers (tickets, numbered from 1) and their best scores, kept in the preferences file
 * "MaxScore".
 */
object Papers {
    private const val PREFS_NAME = "MaxScore"

    /**
     * Paper n holds the questions with bilet n - 1, in order of their number.
     */
    class Paper(private val paperNumber: Int) {
        fun all(context: Context): Array<Question> =
            QuestionRepository.getQuestions(context)
                .filter { it.bilet == paperNumber - 1 }
                .sortedBy { it.number }
                .toTypedArray()

        /**
         * Positions start..end in the paper, counted from 1; an end of -1 runs to the last one.
         */
        fun range(context: Context, start: Int, end: Int): Array<Question> =
            all(context).filter { it.number + 1 >= start && (end == -1 || it.number + 1 <= end) }
                .toTypedArray()

        fun loadQuestions(context: Context): Array<Question?> = arrayOf<Question?>(*all(context))
    }

    @JvmStatic
    fun paper(paperNumber: Int): Paper = Paper(paperNumber)

    @JvmStatic
    fun forPaper(paperNumber: Int): Paper = Paper(paperNumber)

    @JvmStatic
    fun getBestResult(context: Context, paperNumber: Int): Int =
        PaperScores.read(context, PREFS_NAME, paperNumber)

    @JvmStatic
    fun saveBestResult(context: Context?, paperNumber: Int, score: Int) {
        if (context == null) return
        PaperScores.write(context, PREFS_NAME, paperNumber, score)
    }

    @JvmStatic
    fun clearProgress(context: Context?) {
        if (context == null) return
        PaperScores.clear(context, PREFS_NAME)
    }
}
