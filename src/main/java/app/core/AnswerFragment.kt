package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

/**
 * A page of the answers review: the question with the user's answer and the right one marked.
 * Its arguments come from QuestionPagerAdapter.createAnswerFragment.
 */
class AnswerFragment : VideoQuestionFragment() {
    private lateinit var binding: QuestionBinding

    override fun readArguments(arguments: Bundle?) {
        if (arguments == null) return
        question = arguments.getParcelable("arg_question")
        selectedIndex = arguments.getInt(QuestionPagerAdapter.KEY_USER_ANSWER, -1)
        isMarathon = arguments.getBoolean("arg_is_marathon", false)
    }

    override fun restoreState(savedInstanceState: Bundle?) {}

    override fun createContentView(inflater: LayoutInflater, savedInstanceState: Bundle?): View {
        binding = QuestionBinding.inflate(inflater)
        return binding.root
    }

    override fun setupViews() {
        binding.btnShowHint.visibility = View.GONE
        binding.hintText.visibility = View.VISIBLE
        bindQuestion()
    }
}
