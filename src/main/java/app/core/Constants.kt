package app.core

/**
 * Sizes of the question set and the exam. The set has TICKETS_AMOUNT tickets of TICKET_QUESTIONS
 * questions. The exam is one ticket, checked in blocks of five; with up to maxWrongForRetry
 * mistakes in different blocks it is extended once by five extra questions per mistake, placed
 * after the exam questions (secondCategoryOffset).
 */
object Constants {
    const val TICKETS_AMOUNT = 3
    const val TICKET_QUESTIONS = 10
    const val totalQuestions = TICKETS_AMOUNT * TICKET_QUESTIONS
    const val EXAM_QUESTIONS = TICKET_QUESTIONS
    const val MAX_MISTAKES = 2

    // One minute per exam question.
    const val simulationSeconds = EXAM_QUESTIONS * 60
    const val maxWrongForRetry = MAX_MISTAKES
    const val secondCategoryOffset = EXAM_QUESTIONS
    const val adQuestionIndex = EXAM_QUESTIONS

    const val QUESTIONS_IN_TICKET = TICKET_QUESTIONS
    const val questionsPerTicket = TICKET_QUESTIONS
    const val pageSize = TICKET_QUESTIONS

    // Default end of the question range filter (TicketSettings): the whole ticket.
    const val DEFAULT_END_INDEX = TICKET_QUESTIONS

    @JvmField
    val marathonLimits = MarathonLimits

    @JvmField
    val limits = StatsLimits

    fun ticketsCount(): Int = TICKETS_AMOUNT

    fun questionsCount(): Int = totalQuestions

    fun questionCount(): Int = totalQuestions

    fun allowedMistakes(): Int = MAX_MISTAKES

    fun nonStopQuestionCount(): Int = totalQuestions

    object MarathonLimits {
        fun getLimit(): Int = totalQuestions
    }

    /**
     * Totals the statistics screen measures completion against.
     */
    object StatsLimits {
        fun questionLimit(): Int = totalQuestions

        fun ticketLimit(): Int = TICKETS_AMOUNT
    }
}

typealias ExamSettings = Constants
