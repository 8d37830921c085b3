/*
 * Shows one multiple-choice test question from the fragment arguments, with up to four answer
 * rows, and grades the choice. Tapping a row runs selectVariant, which locks every row, colours
 * the pick green or red, marks the correct row, and shows the question's comment. After that, the
 * Next button or a leftward swipe moves on through the host activity. The chosen index lives in
 * selectedAnswer and is saved across recreation, so onCreateView replays the choice without
 * notifying the host again. The Next button's label doubles as state: if it reads the fail string,
 * pressing it reveals the answer instead of advancing.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import org.fenromex.pdd.data.items.KoapQuestionItem;
import org.fenromex.pdd.ui.activities.ActivityDpsTest;

import ray.uk_test.R;

public class DpsQuestionFragment extends AnalyticsTracker implements View.OnClickListener {

    /**
     * Set only when the fragment is attached to an ActivityDpsTest; otherwise it stays null and
     * every call to the host is skipped.
     */
    public ActivityDpsTest host;
    /**
     * Resolves the result-label colours; set in onCreateView, before any grading can run.
     */
    public Context appContext;
    public KoapQuestionItem question;
    public View rootView;
    /**
     * Each row stays null unless the question has that many answers; disableVariants null-checks
     * each one.
     */
    public View variant1Layout, variant2Layout, variant3Layout, variant4Layout;
    public Button nextButton;
    /**
     * Only the first four answers get a row, whatever this count is.
     */
    public int variantCount = 0;
    /**
     * Index of the chosen answer, or -1 while none is chosen; saved under sis_cur_answer.
     */
    public int selectedAnswer = -1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getLifecycleActivity() instanceof ActivityDpsTest) {
            host = (ActivityDpsTest)getLifecycleActivity();
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("sis_cur_answer", selectedAnswer);
    }

    /**
     * Opens the entry named by koapName through ShareHelper, passing a fixed store referral link
     * and the anchor text.
     */
    private void openKoapLink(String koapName, View v) {
        String refHref = "https://play.google.com/store/apps/details?id=org.example.dpsapp&referrer=utm_source%3Dexam_pdd%26utm_term%3Ddps_link%26utm_content%3Ddps_test%26utm_campaign%3Dcross_app_promotion_dps";
        String anchor = "ДПС тест/";
        ShareHelper.openKoap(getLifecycleActivity(), refHref, koapName, anchor);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with no parent means the XML root's layout params are not resolved against the
        // container.
        rootView = inflater.inflate(R.layout.fragment_dps_question_layout, null);
        appContext = getLifecycleActivity().getApplicationContext();
        Bundle bund = getArguments();
        // The question must be present under dps_test_question, or reading its text on the next
        // lines throws.
        question = bund.getParcelable("dps_test_question");
        TextView tv = rootView.findViewById(R.id.tvKoapQuestion);
        tv.setText(question.question);
        if (savedInstanceState != null) {
            // Restores an earlier pick so it can be replayed further down.
            selectedAnswer = savedInstanceState.getInt("sis_cur_answer", -1);
        }
        variantCount = question.answers.length;
        // Each branch reveals one more row. With two answers, only the first two rows become
        // visible and clickable, and variant3Layout and variant4Layout stay null.
        if (variantCount > 0) {
            setFormattedText(R.id.tvFirstVariant, question.answers[0]);
            variant1Layout = rootView.findViewById(R.id.firstVariantLayout);
            variant1Layout.setVisibility(View.VISIBLE);
            variant1Layout.setOnClickListener(this);
        }
        if (variantCount > 1) {
            setFormattedText(R.id.tvSecondVariant, question.answers[1]);
            variant2Layout = rootView.findViewById(R.id.secondVariantLayout);
            variant2Layout.setVisibility(View.VISIBLE);
            variant2Layout.setOnClickListener(this);
        }
        if (variantCount > 2) {
            setFormattedText(R.id.tvThirdVariant, question.answers[2]);
            variant3Layout = rootView.findViewById(R.id.thirdVariantLayout);
            variant3Layout.setVisibility(View.VISIBLE);
            variant3Layout.setOnClickListener(this);
        }
        if (variantCount > 3) {
            setFormattedText(R.id.tvFourthVariant, question.answers[3]);
            variant4Layout = rootView.findViewById(R.id.fourthVariantLayout);
            variant4Layout.setVisibility(View.VISIBLE);
            variant4Layout.setOnClickListener(this);
        }
        nextButton = rootView.findViewById(R.id.btnNext);
        nextButton.setOnClickListener(this);
        // A restored pick is replayed with notifyHost false, so the host is not told about a
        // correct answer a second time.
        if (selectedAnswer != -1) {
            int viewId;
            int tvResultId;
            switch (selectedAnswer) {
                case 0:
                    viewId = R.id.firstVariantLayout;
                    tvResultId = R.id.tvFirstVariantResult;
                    break;
                case 1:
                    viewId = R.id.secondVariantLayout;
                    tvResultId = R.id.tvSecondVariantResult;
                    break;
                case 2:
                    viewId = R.id.thirdVariantLayout;
                    tvResultId = R.id.tvThirdVariantResult;
                    break;
                case 3:
                    viewId = R.id.fourthVariantLayout;
                    tvResultId = R.id.tvFourthVariantResult;
                    break;
                default:
                    viewId = 0;
                    tvResultId = 0;
            }
            selectVariant(viewId, tvResultId, selectedAnswer, false);
        }
        return rootView;
    }


    /**
     * Locks the rows, records variantNumber as the answer and switches the button to the next
     * label. If the comment is not blank, it shows the comment. When a koap name is present, the
     * name is appended through a string template, and only the appended part is underlined and
     * tinted.
     */
    public final void showComment(int variantNumber) {
        disableVariants();
        selectedAnswer = variantNumber;
        nextButton.setText(R.string.DPSTesterNextUC);
        String comment = question.comment;
        if (!StringChecks.isNullOrBlank(comment)) {
            rootView.findViewById(R.id.commentLayout).setVisibility(View.VISIBLE);
            TextView tvComment = rootView.findViewById(R.id.tvAdsComment);

            String koapName = "";
            try {
                koapName = question.koap;
                if (!(StringChecks.isNullOrBlank(koapName))) {
                    // Spaces become U+00A0 no-break spaces, and each dot is followed by U+FEFF, a
                    // zero-width no-break space.
                    koapName = koapName.replace(" ", "\u00A0");
                    koapName = koapName.replace(".", ".\uFEFF");
                    // The styled range starts after the comment and its separating space: for a
                    // 20-character comment, the span runs from index 21 to the end of the full
                    // text.
                    int startUnderline = comment.length() + 1;
                    String fullComment = comment + " " + getString(R.string.DPSTesterKoapTemplate, koapName);
                    Spannable mSpan = new SpannableString(fullComment);
                    if (startUnderline != -1) {
                        // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge
                        // does not take the style.
                        mSpan.setSpan(new UnderlineSpan(), startUnderline, fullComment.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireActivity(), R.color.dps_link_text)), startUnderline, fullComment.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    tvComment.setText(mSpan);
                } else {
                    tvComment.setText(comment);
                }
            } catch (Exception e) {
                // Any exception while building the styled text falls back to the plain comment.
                tvComment.setText(comment);
            }
            // The tap listener is set even when there is no koap name, and it reads question.koap
            // at tap time.
            tvComment.setOnClickListener(v -> openKoapLink(question.koap, v));
        }
    }

    /**
     * The button label decides the action. The fail label reveals the correct row and its comment
     * through showComment. Any other label asks the host, if present, for the next question.
     */
    public final void handleNext() {
        CharSequence nextBtnText = nextButton.getText();
        if (nextBtnText.equals(getString(R.string.DPSTesterFailUC))) {
            highlightCorrectVariant();
            showComment(question.correct);
        } else {
            if (host != null) {
                host.showNextQuestion();
            }
        }
    }

    // A leftward swipe past the threshold moves on to the next question
    public final void setupSwipeListener() {
        final ViewGroup mainLayout = rootView.findViewById(R.id.mainDpsLayout);
        mainLayout.setClickable(true);
        mainLayout.setFocusable(true);
        mainLayout.setFocusableInTouchMode(true);
        mainLayout.setOnTouchListener(new View.OnTouchListener() {
            // X position of the last ACTION_DOWN; reset to 0 on ACTION_UP.
            private float startX = 0;
            private static final int SWIPE_THRESHOLD = 100;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    startX = event.getX();
                    return true;
                } else if (action == MotionEvent.ACTION_MOVE) {
                    float currentX = event.getX();
                    // Leftward distance: a DOWN at x=400 and a MOVE at x=280 give 120, which
                    // passes the threshold of 100 and advances.
                    float deltaX = startX - currentX;
                    if (deltaX > SWIPE_THRESHOLD) {
                        // The listener removes itself first, so one swipe advances only once even
                        // as more MOVE events arrive.
                        mainLayout.setOnTouchListener(null);
                        proceed(DpsQuestionFragment.this);
                        return true;
                    }
                } else if (action == MotionEvent.ACTION_UP) {
                    startX = 0;
                    return true;
                }
                // Every event is consumed, including MOVE events that stay short of the threshold.
                return true;
            }
        });
    }

    public static void proceed(DpsQuestionFragment dpsQuestionFragment) {
        dpsQuestionFragment.handleNext();
    }

    /**
     * Turns off clicks on each row that exists, then installs the swipe listener, so swiping
     * becomes possible only once an answer is shown. A pick calls this twice, once from
     * selectVariant and once from showComment; the second call just installs a fresh listener.
     */
    public final void disableVariants() {
        if (variant1Layout != null) {
            variant1Layout.setClickable(false);
        }
        if (variant2Layout != null) {
            variant2Layout.setClickable(false);
        }
        if (variant3Layout != null) {
            variant3Layout.setClickable(false);
        }
        if (variant4Layout != null) {
            variant4Layout.setClickable(false);
        }
        setupSwipeListener();
    }

    @Override
    public void onClick(View v) {
        // Each row passes its own layout, result label and index, with notifyHost true because
        // this is a live pick.
        switch (v.getId()) {
            case R.id.firstVariantLayout:
                selectVariant(R.id.firstVariantLayout, R.id.tvFirstVariantResult, 0, true);
                break;
            case R.id.secondVariantLayout:
                selectVariant(R.id.secondVariantLayout, R.id.tvSecondVariantResult, 1, true);
                break;
            case R.id.thirdVariantLayout:
                selectVariant(R.id.thirdVariantLayout, R.id.tvThirdVariantResult, 2, true);
                break;
            case R.id.fourthVariantLayout:
                selectVariant(R.id.fourthVariantLayout, R.id.tvFourthVariantResult, 3, true);
                break;
            case R.id.btnNext:
                handleNext();
                break;
        }
    }

    /**
     * Paints a row green and sets its result label to the Right string in the main green; used
     * both for a correct pick and to reveal the answer.
     */
    public final void markCorrect(int layoutId, int resultViewId) {
        rootView.findViewById(layoutId).setBackgroundResource(R.drawable.round_btn_green);
        TextView tv = rootView.findViewById(resultViewId);
        tv.setText(R.string.Right);
        tv.setTextColor(ContextCompat.getColor(appContext, R.color.mainGreen));
    }

    /**
     * A pick that matches question.correct is marked green and, if notifyHost, reported to the
     * host. A miss is marked red with the False string, and then the correct row is revealed. Both
     * paths end in showComment with the picked index.
     */
    public final void selectVariant(int layoutId, int resultViewId, int selectedIndex, boolean notifyHost) {
        disableVariants();
        if (selectedIndex == question.correct) {
            markCorrect(layoutId, resultViewId);
            if (notifyHost && host != null) {
                host.onCorrectAnswer();
            }
        } else {
            rootView.findViewById(layoutId).setBackgroundResource(R.drawable.round_btn_red);
            TextView tv = rootView.findViewById(resultViewId);
            tv.setText(R.string.False);
            tv.setTextColor(ContextCompat.getColor(appContext, R.color.error));
            highlightCorrectVariant();
        }
        showComment(selectedIndex);
    }

    /**
     * Marks the row at question.correct only if that row is shown: a correct index of 2 with two
     * answers marks nothing, and so does any index outside 0–3.
     */
    public final void highlightCorrectVariant() {
        switch (question.correct) {
            case 0:
                if (variantCount > 0) {
                    markCorrect(R.id.firstVariantLayout, R.id.tvFirstVariantResult);
                }
                break;
            case 1:
                if (variantCount > 1) {
                    markCorrect(R.id.secondVariantLayout, R.id.tvSecondVariantResult);
                }
                break;
            case 2:
                if (variantCount > 2) {
                    markCorrect(R.id.thirdVariantLayout, R.id.tvThirdVariantResult);
                }
                break;
            case 3:
                if (variantCount > 3) {
                    markCorrect(R.id.fourthVariantLayout, R.id.tvFourthVariantResult);
                }
                break;
        }
    }

    /**
     * Replaces a trailing " руб." with " ₽", so "500 руб." becomes "500 ₽"; other text is shown
     * unchanged.
     */
    public final void setFormattedText(int viewId, String text) {
        if (text.endsWith(" руб.")) {
            text = text.substring(0, text.lastIndexOf(" руб.")) + " ₽";
        }
        TextView textView = rootView.findViewById(viewId);
        textView.setText(text);
    }
}
