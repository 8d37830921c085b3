/*
 * Loads the quiz questions and their answers from the local SQLite database into one shared
 * in-memory list on first use, then serves lookups from that list. Reads go through getQuestions,
 * which runs loadQuestions only while the list is empty. getQuestion and allIds read the list as
 * it stands, so they see nothing until a load has run. Answers are read first and grouped by
 * question id, so each question row picks up its answer array with one map lookup.
 */
package app.core

import android.content.Context
import android.database.Cursor
import org.fenromex.pdd.data.Answer
import org.fenromex.pdd.data.Question

object QuestionRepository {
    /**
     * Shared, public and mutable; an empty list means not loaded, so a database that yields no
     * usable questions is queried again on every getQuestions call.
     */
    var questions = mutableListOf<Question>()

    fun getQuestions(ctx: Context): List<Question> {
        if (questions.isEmpty()) loadQuestions(ctx)
        return this.questions
    }

    fun isInitialized(): Boolean = questions.isNotEmpty()

    fun init(ctx: Context) {
        getQuestions(ctx)
    }

    /**
     * Throws NoSuchElementException for an id that is not loaded.
     */
    fun getQuestion(id: Int): Question = questions.first { it.ID == id }

    fun allIds(): IntArray = questions.map { it.ID }.toIntArray()

    /**
     * Appends to the shared list rather than replacing it; getQuestions calls it only while the
     * list is empty.
     */
    fun loadQuestions(context: Context) {
        val db = QuestionDatabase.getDatabase(context)
        var ansCur: Cursor? = null
        var queCur: Cursor? = null
        try {
            // Both queries run inside one transaction, which the finally block ends whether the
            // load succeeds or fails.
            db.beginTransaction()
            ansCur = db.rawQuery("select * from Answers", null)
            // Groups answer rows by question id, e.g. rows for question 7 numbered 1, 2 and 3 end
            // up in one list, in the order the cursor returns them.
            val ansMap = HashMap<Int, MutableList<Answer>>()
            while (ansCur?.moveToNext() == true) {
                val text = ansCur.getString(ansCur.getColumnIndex("text"))
                val number = ansCur.getInt(ansCur.getColumnIndex("number"))
                val question_id = ansCur.getInt(ansCur.getColumnIndex("question_id"))
                val media = ansCur.getString(ansCur.getColumnIndex("media"))
                val a = Answer(text, question_id, number, media)
                if (!ansMap.containsKey(question_id)) {
                    val ans = mutableListOf<Answer>()
                    ans.add(a)
                    ansMap[question_id] = ans
                } else {
                    ansMap[question_id]?.add(a)
                }
            }
            ansCur?.close()
            queCur = db.rawQuery("select * from Questions", null)
            while (queCur?.moveToNext() == true) {
                val id = queCur.getInt(queCur.getColumnIndex("id"))
                val q =
                    Question(id)
                q.category = queCur.getString(queCur.getColumnIndex("category"))
                q.media = queCur.getString(queCur.getColumnIndex("media"))
                q.text = queCur.getString(queCur.getColumnIndex("text"))
                q.comment = queCur.getString(queCur.getColumnIndex("explanation"))
                q.rightAnswer = queCur.getInt(queCur.getColumnIndex("right_answer"))
                q.bilet = queCur.getInt(queCur.getColumnIndex("bilet"))
                q.number = queCur.getInt(queCur.getColumnIndex("number"))
                q.score = queCur.getInt(queCur.getColumnIndex("score"))
                // A question with no answer rows cannot be asked; it is left out and the rest load.
                val questionAnswers = ansMap[q.ID] ?: continue
                q.answers = questionAnswers.toTypedArray()
                questions.add(q)
            }
            queCur?.close()
        } catch (e: Exception) {
            LogRegistry.logDetail("open DB exception",e.message)
            // A load that failed partway keeps nothing, so the next getQuestions retries it.
            questions.clear()
        } finally {
            ansCur?.close()
            queCur?.close()
            db.endTransaction()
        }
    }
}
