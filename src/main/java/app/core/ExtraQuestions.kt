package app.core

/**
 * Extra exam questions for a mistake: for each position of the mistaken question's block of
 * five, the question at that position in a randomly chosen other ticket.
 */
object ExtraQuestions {
    private const val BLOCK_SIZE = 5

    @JvmStatic
    fun forQuestion(questionId: Int): ArrayList<Int> {
        val result = ArrayList<Int>()
        val all = QuestionRepository.questions
        val wrong = all.firstOrNull { it.ID == questionId } ?: return result
        val blockStart = wrong.number / BLOCK_SIZE * BLOCK_SIZE
        for (position in blockStart until blockStart + BLOCK_SIZE) {
            val candidates = all.filter { it.number == position && it.bilet != wrong.bilet }
            if (candidates.isNotEmpty()) result.add(candidates.random().ID)
        }
        return result
    }
}
