/*
 * Keeps non-stop quiz progress across launches: answered question ids, the right-answer count and
 * the round number, held in memory and mirrored in shared preferences. init must run first,
 * because it sets the context that the other methods read. recordQuestion changes memory only,
 * until saveState writes the ids and the count. startExam begins a new round once the limit is
 * reached; otherwise it launches the exam with the unanswered ids.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import org.fenromex.pdd.ui.RunExamForm
import java.util.StringTokenizer

object NonStopState {
    private lateinit var ctx: Context

    val questionLimit = Constants.nonStopQuestionCount()

    fun init(ctx: Context) {
        this.ctx = ctx
        endedQuestions = loadEndedQuestions()

        // Round numbering starts at 1 when nothing is stored.
        roundNumber = PrefsHelper.prefs(this.ctx).getInt("non_stop_count_round", 1)
 rightAnswerCount = PrefsHelper.prefs(ctx).getInt("non_stop_right_answer_count", 0)
    }

    fun reset(newRound: Boolean) {
        endedQuestions.clear()

         rightAnswerCount = 0
        val sp = PrefsHelper.prefs(ctx).edit()
        sp.putString("non_stop_end_question", "")
        // A new round raises the stored round by one; otherwise the round goes back to 1.
        if (newRound)
            sp.putInt("non_stop_count_round", roundNumber + 1)
        else
            sp.putInt("non_stop_count_round", 1)
        sp.putLong("non_stop_time", 0)
        sp.putInt("non_stop_right_answer_count", 0)
        // commit writes synchronously, so the reread below sees the round just stored.
        sp.commit()
        roundNumber = PrefsHelper.prefs(ctx).getInt("non_stop_count_round", 1)
    }

    fun loadEndedQuestions(): ArrayList<Int> {
        // Reads the form saveState writes, e.g. "12,40,7,"; the trailing comma yields no empty
        // token, and bad tokens are skipped.
        val tokenizer: StringTokenizer = StringTokenizer(PrefsHelper.prefs(ctx).getString("non_stop_end_question", ""), ",", false)

        val out: ArrayList<Int> = ArrayList()
        while (tokenizer.hasMoreTokens()) {
            try {
                out.add(Integer.parseInt(tokenizer.nextToken()))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return out
    }

    fun saveState() {
        var s = ""
        for (i in endedQuestions)
            s += "$i,"
        PrefsHelper.prefs(ctx).edit().putString("non_stop_end_question", s).apply()
        PrefsHelper.prefs(ctx).edit().putInt("non_stop_right_answer_count", rightAnswerCount).apply()
    }

     private var endedQuestions: ArrayList<Int> = ArrayList()
     var roundNumber: Int = 0
         private set



    val endedCount: Int
        get() = endedQuestions.size

     var rightAnswerCount: Int = 0
         private set

    fun startExam(activity: Activity) {
        val arrayList: ArrayList<Int> = ArrayList()
        arrayList.addAll(QuestionRepository.allIds().toList())
        // With 800 ids and 30 ended, 770 are offered; at the limit, reset empties the ended list
        // and every id is offered.
        if (endedQuestions.size >= questionLimit)
            reset(true)
        else
            arrayList.removeAll(endedQuestions)


        val intent = Intent(activity, RunExamForm::class.java)
        intent.putExtra("Questions", arrayList.toIntArray())
        intent.putExtra(Analytics.modeExtraKey(), QuizMode.NonStop.name)
        activity.startActivity(intent)
    }

    fun recordQuestion(questionID: Int, rightAnswer: Boolean) {
        endedQuestions.add(questionID)
        if (rightAnswer) {
            rightAnswerCount++
        }
    }
}
