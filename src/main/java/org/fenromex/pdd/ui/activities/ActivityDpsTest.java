/*
 * Runs a quiz over parcelable questions from the intent, showing one DpsQuestionFragment at a
 * time. onCorrectAnswer counts right answers and showNextQuestion advances currentIndex. After the
 * last question, showNextQuestion saves the best score and opens the result screen with the right
 * count and the total. Both counters survive recreation through the instance state. Leaving by
 * back or home also saves the best score.
 */
package org.fenromex.pdd.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

import app.core.DpsQuestionFragment;
import app.core.QuestionSelector;

import org.fenromex.pdd.data.items.KoapQuestionItem;

import ray.uk_test.R;

public class ActivityDpsTest extends AnalyticsActivity {

    /**
     * Replaced in onCreate by the intent's list, which is null when the extra is missing.
     */
    public ArrayList<KoapQuestionItem> questions = new ArrayList<>();
    public int rightAnswers = 0;
    public int currentIndex = 0;
    public TextView progressView;
    public FragmentManager fragmentManager;

    @Override
    public void onFormStart() {
    }

    public void onCorrectAnswer() {
        rightAnswers++;
    }

    public void showNextQuestion() {
        // With 5 questions, indexes 0 to 3 move on, and at index 4 the test ends.
        if (currentIndex < questions.size() - 1) {
            showQuestion(++currentIndex, true);
        } else {
            saveBestResult();
            // The result screen gets the right-answer count and the number of questions.
            Intent intent = new Intent(this, ActivityDpsResult.class);
            intent.putExtra("sis_count_right_answer", rightAnswers);
            intent.putExtra("count_questions", questions.size());
            startActivity(intent);
            finish();
        }
    }

    public void showQuestion(int index, boolean animateChange) {
        androidx.fragment.app.Fragment questionFragment = new DpsQuestionFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("dps_test_question", questions.get(index));
        questionFragment.setArguments(arguments);

        // The slide animation is skipped only for the first question shown in onCreate.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (animateChange)
            transaction.setCustomAnimations(R.anim.slide_rl, R.anim.slide_rl_remove);
        transaction
                .replace(R.id.rootLayout, questionFragment)
                .commit();
        updateProgress();
    }

    public void updateProgress() {
        // Shown 1-based: currentIndex 0 of 20 questions is passed as 1 and 20 to the
        // DPSTesterProgress format.
        progressView.setText(getString(R.string.DPSTesterProgress, currentIndex + 1, questions.size()));
    }

    public void saveBestResult() {
        // Only raises the stored best; an equal or lower score leaves it as is.
        int bestResult = QuestionSelector.getDpsCount(getApplicationContext());
        if (rightAnswers > bestResult)
            QuestionSelector.setDpsCount(getApplicationContext(), rightAnswers);
    }

    @Override
    public void onBackPressed() {
        saveBestResult();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dps_test);

        progressView = findViewById(R.id.tvTitle);
        Toolbar toolbar = findViewById(R.id.mainToolbar);
        setupToolbar(toolbar, true);

        questions = getIntent().getParcelableArrayListExtra("dps_test_questions");
        fragmentManager = getSupportFragmentManager();

        // On recreation the fragment manager restores the shown question fragment itself, so only
        // the counters and the title are restored, without calling showQuestion.
        if (savedInstanceState != null) {
            rightAnswers = savedInstanceState.getInt("sis_count_right_answer", 0);
            currentIndex = savedInstanceState.getInt("sis_cur_number", 0);
            updateProgress();
        } else {
            showQuestion(0, false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem i) {
        switch (i.getItemId()) {
            case android.R.id.home:
                // No break: after saving, home falls through to the default handling.
                saveBestResult();
            default:
                return super.onOptionsItemSelected(i);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keys match those read back in onCreate.
        super.onSaveInstanceState(outState);
        outState.putInt("sis_cur_number", currentIndex);
        outState.putInt("sis_count_right_answer", rightAnswers);
    }
}
