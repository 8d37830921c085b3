/*
 * Supplies one page per question to a FragmentStatePagerAdapter. Each page is either a
 * QuestionFragment or an AnswerFragment, set up with a Bundle of arguments. The answers list runs
 * parallel to questions, and -1 marks an unanswered question. Simulation mode always shows the
 * question page. Marathon mode adds its own flags. getItemPosition returns POSITION_NONE, so every
 * notifyDataSetChanged makes the pager rebuild all pages, and answer changes take effect.
 */
package app.core;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import org.fenromex.pdd.data.Question;

public class QuestionPagerAdapter extends FragmentStatePagerAdapter {
    static public String KEY_WITHOUT_HINTS = "arg_without_hints";
    static public String KEY_USER_ANSWER = "arg_user_answer";
    static public String KEY_IS_SIMULATION = "arg_is_simulation";
    public Question[] questions;
    /**
     * The constructor replaces this initial list. The list it receives needs at least one entry
     * per question, because getItem reads answers.get(position).
     */
    public ArrayList<Integer> answers = new ArrayList<>();
    public boolean simulationMode = false;
    public boolean marathonMode = false;
    public

    QuestionPagerAdapter(final FragmentManager fm, Question[] questions, QuizMode mode, ArrayList<Integer> userAnswers) {
        super(fm);
        this.answers = userAnswers;
        this.questions = questions;
        // At most one of the two flags is set. Any other mode leaves both false, which is normal
        // mode.
        if (mode == QuizMode.Simulation) {
            simulationMode = true;
        } else if (mode == QuizMode.Marathon) {
            marathonMode = true;
        }
    }

    public Fragment createAnswerFragment(int position) {
        Fragment f = new AnswerFragment();
        Bundle args = new Bundle();
        args.putParcelable("arg_question", questions[position]);
        int useAnswerNumber = answers.get(position);
        // This is the same key text as KEY_USER_ANSWER, written out literally, so both must stay
        // in step.
        args.putInt("arg_user_answer", useAnswerNumber);
        args.putInt("arg_answer_num", questions[position].getId());
        if (marathonMode) {
            args.putBoolean("arg_is_marathon", true);
        }
        f.setArguments(args);
        return f;
    }

    public final Fragment createQuestionFragment(int position) {
        Fragment f = new QuestionFragment();
        Bundle args = new Bundle();
        args.putParcelable("question_for_fragment", questions[position]);

        if (marathonMode) {
            args.putBoolean("arg_is_marathon", true);
        }

        // Marathon pages always hide hints. Other pages set the hint flag to false, and simulation
        // pages also carry their flag and the stored answer. Simulation never shows
        // AnswerFragment, so this is where its answer travels.
        if (marathonMode) {
            args.putBoolean(QuestionPagerAdapter.KEY_WITHOUT_HINTS, true);
        } else {
            if (simulationMode) {
                args.putBoolean(QuestionPagerAdapter.KEY_IS_SIMULATION, true);
                int useAnswerNumber = answers.get(position);
                args.putInt(QuestionPagerAdapter.KEY_USER_ANSWER, useAnswerNumber);
            }
            args.putBoolean(QuestionPagerAdapter.KEY_WITHOUT_HINTS, false);
        }


        f.setArguments(args);
        return f;
    }


    @Override
    public int getCount() {
        return questions.length;
    }


    @Override
    public Fragment getItem(final int position) {
        // For example, with answers [-1, 2] in normal mode, position 0 gives a question page and
        // position 1 gives an answer page. In simulation mode both give question pages.
        if ((answers.get(position) == -1 || simulationMode)) {
            return createQuestionFragment(position);
        } else {
            return createAnswerFragment(position);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the question's own id, not its position in the pager.
        final int id = questions[position].getId();
        return Integer.toString(id);
    }

    @Override
    public int getItemPosition(Object obj) {
        return POSITION_NONE;
    }
}
