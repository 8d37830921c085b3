package app.core

import android.content.Context

/**
 * Completed tickets and themes: those whose best score has at most the allowed number of
 * mistakes.
 */
object CompletionStats {
    fun ticketsCount(context: Context?): Int {
        if (context == null) return 0
        val passMark = Constants.TICKET_QUESTIONS - Constants.allowedMistakes()
        return (1..Constants.TICKETS_AMOUNT).count { Papers.getBestResult(context, it) >= passMark }
    }

    fun themesCount(context: Context): Int = ThemeRepository.getAllThemes().count { theme ->
        val best = ThematicPapersScores.getScore(context, theme.id)
        best > 0 && best >= theme.questions.size - Constants.allowedMistakes()
    }
}
