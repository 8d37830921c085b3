package app.core

import android.content.Context
import org.fenromex.pdd.data.Question

object QuestionFormatter {

    @JvmStatic
    fun formatMessage(context: Context, question: Question, userMessage: String): String {
        return buildMessage(context, question, userMessage)
    }

    /**
     * Builds plain text with the optional user message, question, media, answers and hint. Media
     * is kept as is when a bitmap loads or media is "null"; otherwise it becomes a video link with
     * .jpg replaced by .mp4.
     */
    @JvmStatic
    fun buildMessage(context: Context, question: Question, userMessage: String): String {
        // Получаем информацию о фото или видео из контекста
        val photoOrVideo = if (question.loadBitmap(context) == null && question.media != "null") {
            ("https://video.cdn.example/new/" + question.media).replace(".jpg", ".mp4")
        } else {
            question.media
        }

        // Получаем текст вопроса и комментарий к вопросу
        val questionText = question.text
        val commentToQuestion = question.comment

        // Получаем информацию об ответах на вопрос
        val allAnswers = buildString {
            append("\n")
            for (i in question.answers.indices) {
                append("- ")
                append(question.answers[i].text)
                append(" ")
                // Marks only the answer whose id equals rightAnswer.
                if (question.rightAnswer == question.answers[i].id) {
                    append("(Правильно)")
                }
                append("\n")
            }
        }

        // Добавляем сообщение пользователя, если оно задано
        var message = userMessage
        // An empty message adds nothing, so the text then starts with two newlines.
        if (message.isNotEmpty()) {
            message = "\n\nСообщение пользователя: $message"
        }

        // Собираем всю информацию в одну строку
        return "$message\n\nТекст вопроса: $questionText\nФото/видео: $photoOrVideo" +
            "\n\nВарианты ответов: $allAnswers\nПодсказка: $commentToQuestion"
    }
}
