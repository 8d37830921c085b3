package app.core

import android.content.Context
import ray.uk_test.R

/** Text helpers for screen labels. */
object StringUtils {
    /** A store price as shown on a button, e.g. "149,00 ₽" (surrounding spaces dropped). */
    @JvmStatic fun formatPrice(price: String): String = price.trim()

    /** The question's position in its ticket, from 1. */
    @JvmStatic fun getCategory(questionId: Int): Int = QuestionRepository.getQuestion(questionId).number + 1

    /** "Ticket 2, question 5" for a question id. */
    @JvmStatic fun getQuestionLabel(ctx: Context, questionId: Int): String {
        val question = QuestionRepository.getQuestion(questionId)
        return ctx.getString(R.string.question_label, question.bilet + 1, question.number + 1)
    }

    @JvmStatic fun getTicketTitle(ctx: Context, questionId: Int): String = getQuestionLabel(ctx, questionId)

    /** "T2 Q5" for a question id. */
    @JvmStatic fun getTicketTitleShort(ctx: Context, questionId: Int): String {
        val question = QuestionRepository.getQuestion(questionId)
        return ctx.getString(R.string.question_label_short, question.bilet + 1, question.number + 1)
    }

    @JvmStatic fun isBlank(text: String?): Boolean = text.isNullOrBlank()

    @JvmStatic fun capitalize(text: String?): String = text.orEmpty().replaceFirstChar { it.uppercase() }
}
