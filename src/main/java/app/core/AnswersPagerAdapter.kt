package app.core

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import org.fenromex.pdd.data.Question

/** The answers review pager: every page is an AnswerFragment. */
class AnswersPagerAdapter(fm: FragmentManager, questions: Array<Question>, answers: ArrayList<Int>) :
    QuestionPagerAdapter(fm, questions, QuizMode.Undefined, answers) {

    override fun getItem(position: Int): Fragment = createAnswerFragment(position)
}
