package app.core

import android.content.Context
import com.google.gson.Gson
import org.fenromex.pdd.data.items.KoapQuestionItem
import org.fenromex.pdd.data.items.KoapTest
import java.io.IOException

/**
 * Question id lists for the quiz modes.
 */
object QuizQuestionIds {
    fun favoriteIds(context: Context): List<Int>? = FavoritesStore.getInstance(context).ids()

    fun mistakeIds(context: Context): List<Int>? = ProgressStore.get(context).mistakeIds()

    /**
     * Up to one ticket's worth of questions at the express level, in random order.
     */
    fun expressIds(context: Context, category: Int): List<Int>? =
        ExpressLevels.get(context).idsForLevel(category).shuffled().take(Constants.TICKET_QUESTIONS)

    /**
     * Up to one ticket's worth of questions not yet learned, lowest level first, in random order.
     */
    fun themeIds(context: Context): IntArray? {
        val tracker = ExpressLevels.get(context)
        return QuestionRepository.getQuestions(context).map { it.ID }
            .filter { tracker.levelOf(it) < 3 }
            .shuffled()
            .sortedBy { tracker.levelOf(it) }
            .take(Constants.TICKET_QUESTIONS)
            .shuffled()
            .toIntArray()
    }

    /**
     * The exam: the questions of a randomly chosen ticket, in ticket order.
     */
    fun simulationIds(): ArrayList<Int>? {
        val questions = QuestionRepository.questions
        if (questions.isEmpty()) return null
        val ticket = questions.map { it.bilet }.distinct().random()
        return ArrayList(questions.filter { it.bilet == ticket }.sortedBy { it.number }.map { it.ID })
    }

    /**
     * The traffic-police (DPS) test: the questions of the asset docs/koap_test.json (a KoapTest),
     * or null when it cannot be read.
     */
    fun getKoapQuestions(context: Context): ArrayList<KoapQuestionItem>? = try {
        val test = context.assets.open("docs/koap_test.json").reader().use { Gson().fromJson(it, KoapTest::class.java) }
        test.koapQuestionItems?.let { ArrayList(it.asList()) }
    } catch (e: IOException) {
        null
    }

    fun getAllQuestions(): IntArray = QuestionRepository.allIds()

    fun getMarathonIds(): IntArray = QuestionRepository.allIds().apply { shuffle() }
}
