/*
 * Records thematic paper results through PaperScores under the ThematicPapersMaxScores name;
 * instances describe one paper and question, while the companion reads, writes and clears stored
 * scores by paper index.
 */
package app.core

import android.content.Context

/**
 * Вспомогательный класс для записи и чтения результатов решения тематических экзаменов
 */
internal class ThematicPapersScores(
    val paper: Int,
    val question: Int,
    val questions: IntArray,
) : PaperScores() {

    override fun getPreferencesName(): String {
        return "ThematicPapersMaxScores"
    }

    override fun getMaxScore(): Int {
        return encodeScore(paper, question)
    }

    val questionNumber: Int
        get() = question + 1

    companion object {
        fun encodeScore(paper: Int, question: Int): Int {
            // Packs both zero-based indexes into one number: paper 2, question 4 gives 3 * 100 + 5
            // = 305, which stays distinct only while question is below 99.
            return (paper + 1) * 100 + (question + 1)
        }

        fun clearScores(context: Context) {
            PaperScores.clear(context, "ThematicPapersMaxScores")
        }

        @JvmStatic
        fun getScore(context: Context, paperNumberIndex: Int): Int {
            return PaperScores.read(context, "ThematicPapersMaxScores", paperNumberIndex)
        }

        @JvmStatic
        fun saveScore(
            context: Context,
            paperNumberIndex: Int, questionNumber: Int,
        ) {
            PaperScores.write(context, "ThematicPapersMaxScores", paperNumberIndex, questionNumber)
        }
    }
}
