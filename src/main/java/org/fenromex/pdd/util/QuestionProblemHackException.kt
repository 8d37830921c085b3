/*
 * Builds an exception that describes a user complaint about one question. Its message comes from
 * the question formatter, and its stack trace is replaced by a single synthetic frame that carries
 * the ticket, the error type and the question id. No real call stack or cause is kept, so anything
 * that prints or reports it sees only the complaint details.
 */
package org.fenromex.pdd.util

import android.content.Context
import app.core.ExamSettings
import app.core.QuestionFormatter
import org.fenromex.pdd.data.Question

/**
 * Вызывается, когда есть проблемы с каким-то вопросом
 */
class QuestionProblemHackException(ctx: Context, val question: Question, val errorType: ErrorType, problemText: String) :
    Exception(QuestionFormatter.buildMessage(ctx, question, problemText)) {

    //собственный стек вызовов не заполняется
    override fun fillInStackTrace(): Throwable {
        return Throwable()
    }

    override fun getLocalizedMessage(): String {
        return message!!
    }

    override fun getStackTrace(): Array<StackTraceElement> {
        return arrayOf(
            StackTraceElement(
                ticketLabel,
                " Тип ошибки - ${errorText}",
                "Жалоба на вопрос №${question.id}",
                question.id
            )
        )
    }

    override fun initCause(cause: Throwable?): Throwable {
        return Throwable()
    }

    /**
     * Always null, because initCause returns a new Throwable without recording its argument.
     */
    override val cause: Throwable?
        get() = null

    enum class ErrorType {
        MEDIA_DOWNLOAD,
        MEDIA_BAD_QUALITY,
        MEDIA_DOES_NOT_MATCH_QUESTION,
        TEXT_QUESTION,
        TEXT_ANSWER,
        TEXT_HINT,
        OTHER
    }

    val errorText get() = when(errorType) {
        ErrorType.MEDIA_DOWNLOAD -> "Фото/видео не загружается"
        ErrorType.MEDIA_BAD_QUALITY -> "Фото/видео плохово качества"
        ErrorType.MEDIA_DOES_NOT_MATCH_QUESTION -> "Фото/видео не соответствует вопросу"
        ErrorType.TEXT_QUESTION -> "Вопрос непонятен"
        ErrorType.TEXT_ANSWER -> "В ответе ошибка"
        ErrorType.TEXT_HINT -> "Подсказка непонятна"
        ErrorType.OTHER -> "Другое"
    }

    /**
     * Ticket and question number are 1-based; with 20 per ticket, id 45 gives "Билет 3 Вопрос 6".
     */
    val ticketLabel get() = "Билет ${question.id / ExamSettings.questionsPerTicket + 1} Вопрос ${question.id % ExamSettings.questionsPerTicket + 1}"
}
