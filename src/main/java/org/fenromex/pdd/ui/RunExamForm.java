/*
 * Runs one quiz session as an Android activity, from loading its questions to handing the outcome
 * to ResultForm. onCreate rebuilds any saved state, loads questions from the intent, and wires a
 * swipe pager, a horizontal status stripe and a countdown. Each answer goes through
 * onAnswerSelected, which updates the shared lists userAnswers, wrongQuestionIds and
 * wrongAnswerIndexes and then moves on after a short delay through goToQuestion. When no
 * unanswered question is left, retryWrongQuestions either extends a simulation once or ends the
 * run through showAdThenResult and openResultForm. onSaveInstanceState and onCreate keep the same
 * bundle keys in step, so a recreated activity resumes where it stopped.
 */
package org.fenromex.pdd.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import app.core.AdBannerManager;
import app.core.AdPrefs;
import app.core.AdsPolicy;
import app.core.Analytics;
import app.core.AppsFlyerEvents;
import app.core.AppLogger;
import app.core.Constants;
import app.core.DeviceConfig;
import app.core.DialogBuilder;
import app.core.DisplayUtils;
import app.core.ExpressLevels;
import app.core.ExtraQuestions;
import app.core.FavoritesStore;
import app.core.NonStopState;
import app.core.PollListener;
import app.core.PollStateEvent;
import app.core.Papers;
import app.core.ProgressStore;
import app.core.QuestionFragment;
import app.core.QuestionRepository;
import app.core.QuestionPagerAdapter;
import app.core.QuestionSelector;
import app.core.QuizMode;
import app.core.RefreshEvent;
import app.core.ShareHelper;
import app.core.StringUtils;
import app.core.StripeAdapter;
import app.core.ThematicPapersScores;
import app.core.UserProfileReporter;

import de.greenrobot.event.EventBus;

import org.fenromex.pdd.components.QuestionProblemPoll;
import org.fenromex.pdd.data.Answer;
import org.fenromex.pdd.data.Question;
import org.fenromex.pdd.ui.activities.AnalyticsActivity;
import org.fenromex.pdd.ui.activities.InstallFinesOfferActivity;
import org.fenromex.pdd.ui.controlls.SmoothViewPager;
import org.fenromex.pdd.ui.fragments.ExamFragment;
import org.fenromex.pdd.ui.fragments.PreferencesFragment;

import ray.uk_test.R;

@SuppressLint("DefaultLocale")
public class RunExamForm extends AnalyticsActivity implements QuestionProblemPoll.StateListener, PollListener {
    /**
     * Chosen once, when the class loads, from the build flavor, and passed to loadInterstitial
     * from onCreate.
     */
    public static final String adUnitId;

    static {
        // The extended-flavor check comes first, so usesExamScore only decides the unit when the
        // flavor is not extended.
        if (DeviceConfig.companion.isExtendedFlavor()) {
            adUnitId = "ca-app-pub-0000000000000000/0000000000";
        } else if (DeviceConfig.companion.usesExamScore()) {
            adUnitId = "ca-app-pub-1111111111111111/1111111111";
        } else {
            adUnitId = "ca-app-pub-1111111111111111/2222222222";
        }
    }

    public Context appContext;
    public SmoothViewPager pager;
    public QuestionPagerAdapter pagerAdapter;
    public boolean mistakesSaved;
    /**
     * Identifies the run in the ticket statistics that onDestroy logs: the paper id, the thematic
     * paper id or a mode name, as chosen in onCreate.
     */
    public String paperKey;
    public QuizMode mode;

    public boolean isExamSimulation;

    /**
     * Holds one entry per pager page, by position, in step with questionIds and userAnswers;
     * appendQuestions replaces the whole array.
     */
    public Question[] questions;
    /**
     * A value of -1 means no question is selected; goToQuestion and selectQuestion treat it as
     * "run finished".
     */
    public int currentIndex = -1;
    /**
     * Holds question ids, not positions, in the order the mistakes were made, so entry k here
     * matches entry k of wrongAnswerIndexes.
     */
    public ArrayList<Integer> wrongQuestionIds = new ArrayList<>();
    public ArrayList<Integer> wrongAnswerIndexes = new ArrayList<>();
    public int paperId;
    public ArrayList<Integer> questionIds;
    /**
     * Holds one entry per position: -1 while unanswered, otherwise the chosen answer index;
     * onCreate fills it with -1 only when nothing was restored.
     */
    public ArrayList<Integer> userAnswers = new ArrayList<>();
    public int rightAnswers = 0;
    public boolean shuffleAnswers = false;
    public boolean isMarathon = false;
    public boolean isExpress = false;
    /**
     * Increases on every call to onAnswerSelected; onDestroy enables ads once it reaches five.
     */
    public int answersCount = 0;
    /**
     * Counts answers that took more than two countdown seconds.
     */
    public int cleverAnswers = 0;
    /**
     * Comma-separated seconds per answer, such as "4,12,3", built by onAnswerSelected and carried
     * across recreation as a string.
     */
    public final StringBuffer timePerQuestion = new StringBuffer();
    public AlertDialog confirmDialog;
    /**
     * A delay in milliseconds before leaving an answered question; onCreate sets it last from the
     * quick-transition preference.
     */
    public int nextQuestionDelay = 355;
    /**
     * The value of secondsLeft when the current question was selected; because the countdown
     * falls, subtracting the current secondsLeft gives the seconds spent.
     */
    public int questionStartTime = 0;
    public boolean isFirstQuestion = true;
    /**
     * When true, openResultOrClose finishes the activity instead of opening the result screen.
     */
    public boolean isBackPressed = false;
    /**
     * Seconds used, with a meaning per mode: express adds one per tick, marathon adds 35 minus
     * what was left per question, and openResultForm and saveScore recompute it for simulations
     * and untimed modes.
     */
    public int timeSpent = 0;
    /** The part of timeSpent already added to the stored express total. */
    public int expressTimeSaved = 0;
    public ProgressStore answerTracker;
    /**
     * Once false, no path in this class restarts the countdown; a wrong marathon answer clears it,
     * and the saved state stores it only when a marathon has cleared it.
     */
    public boolean isTimerAvailable = true;

    public RecyclerView questionStripe;

    public FavoritesStore favourites;

    public Timer timer;

    public TextView questionNumView;

    public InterstitialAd interstitialAd;
    public boolean adLoadFailed = false;

    /**
     * Set by onSaveInstanceState and restored, so a recreated activity neither counts another
     * ticket opening nor repeats the statistics in onDestroy; onCreate clears it again after the
     * opening check.
     */
    public boolean activityDestroyed = false;

    public int thematicPaperId = 0;

    public ActionBar actionBar;

    /**
     * Stays true until resumeExtendedExam runs, which limits a simulation to one extension.
     */
    public boolean updateAvailable = true;

    /**
     * Extra question ids added for the first wrong question; together with secondCategoryIds they
     * are scored as blocks by countRightAnswers.
     */
    public final ArrayList<Integer> firstCategoryIds = new ArrayList<>();

    public final ArrayList<Integer> secondCategoryIds = new ArrayList<>();

    /**
     * Extra seconds granted by an extension, 300 per wrong question; openResultForm and saveScore
     * add it to the simulation length.
     */
    public int newExamAdvTime = 0;

    public Boolean pollVisible = false;

    public boolean isNonStop = false;
    /**
     * Wall-clock start of the current tracked stretch; onResume and onCreate reset it, so time
     * spent paused is not counted.
     */
    public long nonStopStartMillis = 0L;
    /**
     * Total non-stop seconds, read from and written back to the "non_stop_time" preference.
     */
    public long nonStopTime = 0L;
    // flag if time should be tracked
    public boolean isTimeTracked = true;

    public SharedPreferences prefs;

    public CountDownTimer countDownTimer;
    /**
     * Maps a question id to its answer ids in shuffled order; it is saved with the instance state
     * so a recreated activity shows the same order.
     */
    public HashMap<Integer, ArrayList<Integer>> orderMap = new HashMap<>();
    /**
     * The countdown value in seconds: 35 per marathon question, Constants.simulationSeconds for a
     * simulation, and 86400 otherwise, so untimed modes can derive elapsed time as 86400 minus
     * what is left.
     */
    public int secondsLeft;
    /**
     * True for marathon and simulation runs; it also makes the stripe hide right and wrong colours
     * for answered questions.
     */
    public boolean showTimer = false;
    public boolean showProgress = false;
    public int examScore;
    /**
     * Formatted by updateTimerText and shown as the timer menu item title.
     */
    public String timerText;

    public TextView titleView;

    public TextView ticketNumView;

    public QuestionProblemPoll problemPoll;

    /**
     * Returns a string resource id, not text: wide screens get the longer ticket-number label.
     */
    public static int getTicketNumberTitle(Context context) {
        return DisplayUtils.isWideScreen(context) ? R.string.form_exam_title_plain_ticket_number_full : R.string.form_exam_title_plain_ticket_number;
    }

    /**
     * Jumps straight to the page without a smooth scroll; onPageSelected then updates the title
     * and stripe.
     */
    private void goToPage(int page, View view) {
        pager.setCurrentItem(page, false);
    }

    /**
     * Posted with a delay from onCreate when a restored run was on a page other than the first.
     */
    private void goToCurrentPage() {
        pager.setCurrentItem(currentIndex);
    }

    /**
     * All four conditions must hold: ads not disabled by policy, no failure while creating the ad,
     * an ad object present, and its content loaded.
     */
    public boolean canShowInterstitial() {
        return !AdsPolicy.isAdsDisabled(this) && !adLoadFailed && interstitialAd != null && interstitialAd.isLoaded();
    }

    /**
     * Nulling the field means a second call does nothing and startTimer always begins from a
     * stopped state.
     */
    public final void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Runs on the UI thread after nextQuestionDelay; it moves on unless the answer was wrong, the
     * run is not a simulation and the user chose to keep wrong answers open.
     */
    private void updateBackground(boolean answerIsRight, View view) {
        try {
            if (isExamSimulation || answerIsRight || !PreferencesFragment.companion.keepsWrongAnswerOpen(appContext)) {
                // Only questions without media get the background colour changed.
                if (view != null && !questions[currentIndex].hasMedia()) {
                    view.setBackgroundColor(ContextCompat.getColor(this, R.color.secondBackgroundColor));
                }
                // Searches onward from the answered position, so the next page is the next
                // unanswered question.
                goToQuestion(currentIndex);
            }
        } catch (NullPointerException ignored) {
        }
    }

    public final void goToQuestion(int index) {
        // In a non-extended simulation, reaching position Constants.adQuestionIndex - 1 ends the
        // run at once through the ad-or-result path.
        if (!DeviceConfig.companion.isExtendedFlavor() && index == Constants.adQuestionIndex - 1 && isExamSimulation) {
            showAdThenResult();
        } else {
            // The search starts after index and wraps, so goToQuestion(k) never lands on k itself.
            currentIndex = findNextUnanswered(index);

            if (currentIndex == -1) {
                // A marathon ends here: the countdown is reset to 35, restarts are blocked and the
                // running countdown is stopped after the result has been started.
                if (isMarathon && currentIndex < Constants.marathonLimits.getLimit()) {
                    secondsLeft = 35;
                    isTimerAvailable = false;
                    showAdThenResult();
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                } else {
                    // Non-marathon runs with nothing left to answer go through the extension
                    // check, which ends with the result when no extension applies.
                    retryWrongQuestions();
                }
            } else {
                pager.setCurrentItem(currentIndex);
            }
        }
    }

    /**
     * Extends a simulation once with extra questions instead of ending it, but only when there are
     * between one and Constants.maxWrongForRetry mistakes and updateAvailable is still true;
     * resumeExtendedExam clears that flag, so a second extension never happens.
     */
    public void retryWrongQuestions() {
        if (isExamSimulation && wrongQuestionIds.size() > 0 && wrongQuestionIds.size() <= Constants.maxWrongForRetry && updateAvailable) {
            // Four counters group the mistakes by category of the wrong question: up to 5, 6 to
            // 10, 11 to 15, and above 15.
            List<Integer> listValues = new ArrayList<>();
            listValues.add(0);
            listValues.add(0);
            listValues.add(0);
            listValues.add(0);
            // With a single mistake the counters stay at zero, so the maximum below is 0 and the
            // extension goes ahead.
            if (wrongQuestionIds.size() > 1) {
                for (int i = 0; i < wrongQuestionIds.size(); i++) {
                    int index = StringUtils.getCategory(wrongQuestionIds.get(i));
                    if (index <= 5) {
                        listValues.set(0, listValues.get(0) + 1);
                    } else if (index <= 10) {
                        listValues.set(1, listValues.get(1) + 1);
                    } else if (index <= 15) {
                        listValues.set(2, listValues.get(2) + 1);
                    } else {
                        listValues.set(3, listValues.get(3) + 1);
                    }
                }
            }
            int mistakesMax = Collections.max(listValues);
            // An extension needs every group to have fewer than two mistakes; for example
            // categories 3 and 12 give [1,0,1,0] and extend, while categories 3 and 4 give
            // [2,0,0,0] and end the run.
            if (mistakesMax < 2) {
                List<Integer> allNewQuestions = new ArrayList<>();
                for (int i = 0; i < wrongQuestionIds.size(); i++) {
                    ArrayList<Integer> questionsInCategory = ExtraQuestions.forQuestion(wrongQuestionIds.get(i));
                    allNewQuestions.addAll(questionsInCategory);
                    // Extras for the first wrong question go to firstCategoryIds and all later
                    // ones to secondCategoryIds; countRightAnswers checks these two blocks separately.
                    if (i == 0) {
                        firstCategoryIds.addAll(questionsInCategory);
                    } else {
                        secondCategoryIds.addAll(questionsInCategory);
                    }
                    // Each wrong question buys 300 seconds, so two mistakes give 600.
                    newExamAdvTime += 300;
                }
                // If no extra questions exist for the mistakes, the run ends normally.
                if (allNewQuestions.size() > 0) {
                    appendQuestions(allNewQuestions);
                    // The old countdown is stopped before secondsLeft grows, and
                    // resumeExtendedExam starts a new one from the larger value.
                    cancelTimer();
                    // A total of exactly 300 means one wrong question was extended, which picks
                    // the singular message.
                    if (newExamAdvTime == 300) {
                        ShareHelper.showToast(appContext, getString(R.string.form_exam_wrong_one_question));
                    } else {
                        ShareHelper.showToast(appContext, getString(R.string.form_exam_wrong_two_questions));
                    }
                    // The added time is put on top of what is left and picked up by the countdown
                    // that resumeExtendedExam restarts.
                    secondsLeft += newExamAdvTime;
                    resumeExtendedExam();
                } else {
                    showAdThenResult();
                }
            } else {
                showAdThenResult();
            }
        } else {
            showAdThenResult();
        }
    }

    /**
     * The ad path opens the result itself before showing the ad; without a loaded ad the result
     * opens with afterAd false.
     */
    public void showAdThenResult() {
        if (canShowInterstitial()) {
            showAdAndFinish();
        } else {
            openResultForm(false);
        }
    }

    /**
     * Must run after loadQuestions and only once, because in ChooseQuestions mode it decrements
     * the startIndex field in place.
     */
    public final void setupStripe(int questionsCount) {
        questionStripe = findViewById(R.id.questionStripe);
        if (!mode.equals(QuizMode.ChooseQuestions)) {
            stripeAdapter = new StripeAdapter(this, questionsCount, 0);
        } else {
            // The decrement makes startIndex zero-based; for example a start index of 11 becomes
            // 10, so updateTitle numbers the first page 11.
            stripeAdapter = new StripeAdapter(this, questionsCount, --startIndex);
        }

        questionStripe.setAdapter(stripeAdapter);

        LinearLayoutManager layoutManager
                = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        // Horizontal layout: the stripe is one scrolling row of question numbers.
        questionStripe.setLayoutManager(layoutManager);
    }

    /**
     * A run ended from the back or home actions sets isBackPressed, so it closes without the
     * result screen.
     */
    public void openResultOrClose() {
        if (!isBackPressed) {
            openResultForm(true);
        } else {
            finish();
        }
    }

    /**
     * Counts each position in questionIds whose id is not among the wrong ones and whose answer is
     * not -1, then adds one point per block of extra questions only when that whole block was
     * answered right.
     */
    public int countRightAnswers() {
        int rightCount = 0;
        for (int i = 0; i < questionIds.size(); i++) {
            if (!wrongQuestionIds.contains(questionIds.get(i)) && userAnswers.get(i) != -1) {
                rightCount++;
            }
        }
        // The first block starts at position Constants.secondCategoryOffset in userAnswers, and
        // the second one right after it; with three first-block ids, the second starts at that
        // offset plus 3.
        if (firstCategoryIds.size() > 0 && !hasWrongInRange(firstCategoryIds, Constants.secondCategoryOffset)) {
            rightCount++;
        }
        if (secondCategoryIds.size() > 0 && !hasWrongInRange(secondCategoryIds, Constants.secondCategoryOffset + firstCategoryIds.size())) {
            rightCount++;
        }
        return rightCount;
    }

    /**
     * The parameter shadows the field. For five questions with answers [a,-1,a,-1,a] and an
     * argument of 3, it checks 4, then wraps to 0..2 and returns 1; -1 means every position is
     * answered.
     */
    public final int findNextUnanswered(int currentIndex) {
        for (int i = currentIndex + 1; i < questions.length; i++) {
            if (pagerAdapter.answers.get(i) == -1) {
                return i;
            }
        }
        for (int i = 0; i < currentIndex; i++) {
            if (pagerAdapter.answers.get(i) == -1) {
                return i;
            }
        }
        return -1;
    }

    public void addTimeSpentBy(int timeSpend) {
        timeSpent += timeSpend;
    }

    /**
     * Ad audio is muted before any request; if creating or requesting the ad throws, adLoadFailed
     * keeps canShowInterstitial false for the rest of the run.
     */
    public final void loadInterstitial(String unitId) {
        try {
            MobileAds.setAppVolume(0f);
            MobileAds.setAppMuted(true);
        } catch (Throwable ignored) {

        }
        try {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(unitId);
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new AdListener() {
                // A failed load only logs; canShowInterstitial stays false anyway because the ad
                // never reports loaded.
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    AppLogger.e("ad load fail " + errorCode);
                    Analytics.logAdLoadFailed(errorCode);
                }

                // Each opened ad is counted in the stored watched-ads count and logged.
                @Override
                public void onAdOpened() {
                    AdPrefs.Companion.incrementWatchedAdsCount(appContext);
                    Analytics.logAdOpened();
                }
            });
        } catch (Exception e) {
            adLoadFailed = true;
        }
    }

    /**
     * Questions come from one of three sources: the whole video repository when the video flag is
     * set, a paper (whole or a range) when a positive paper id is given, or the question ids
     * otherwise.
     */
    public final void loadQuestions() {
        if (getIntent().getBooleanExtra("uk_vm_questions_param_name", false)) {
            questions = QuestionRepository.INSTANCE.getQuestions(appContext).toArray(new Question[]{});
            questionIds = new ArrayList<>();
            // In video mode the ids are just positions 0 to n-1.
            for (int i = 0; i < questions.length; i++) {
                questionIds.add(i);
            }
        } else {
            paperId = getIntent().getIntExtra("Paper", -1);
            // Ids restored from saved state are kept; the intent is read only when none exist yet.
            if (questionIds == null || questionIds.size() == 0) {
                questionIds = new ArrayList<>();
                if (getIntent().hasExtra("Questions")) {
                    for (int i : getIntent().getIntArrayExtra("Questions")) {
                        questionIds.add(i);
                    }
                }
            }
            if (paperId > 0) {
                // The assignment stores the start index in the field that setupStripe and
                // updateTitle use later; -1 means the whole paper.
                if ((startIndex = getIntent().getIntExtra("start_index_number", -1)) == -1) {
                    // clone gives the activity a shallow copy of the paper's array, so later
                    // changes to the array do not reach Papers.
                    questions = Papers.paper(paperId).all(this).clone();
                } else {
                    questions = Papers.paper(paperId).range(this, startIndex, getIntent().getIntExtra("end_index_number", -1)).clone();
                }
            } else {
                if (questionIds == null) return;
                // Each id is looked up in the repository, keeping questions in the same order as
                // questionIds.
                questions = new Question[questionIds.size()];
                for (int i = 0; i < questions.length; i++) {
                    questions[i] = QuestionRepository.INSTANCE.getQuestion(questionIds.get(i));
                }
            }
        }
    }

    /**
     * Checks the block of ids against positions start to start + size - 1 of userAnswers and stops
     * at the first id that is wrong or position still unanswered.
     */
    public boolean hasWrongInRange(List<Integer> list, int start) {
        boolean hasWrong = false;
        int questionId;
        for (int i = 0; i < list.size(); i++) {
            questionId = list.get(i);
            if (wrongQuestionIds.contains(questionId) || userAnswers.get(start + i) == -1) {
                hasWrong = true;
                break;
            }
        }
        return hasWrong;
    }

    /**
     * Called by the pager on each page change; -1 ends the run.
     */
    public final void selectQuestion(int position) {
        currentIndex = position;
        if (currentIndex == -1) {
            showAdThenResult();
        } else {
            // Rebuilds the menu so the favourite icon and timer match the new question.
            supportInvalidateOptionsMenu();
            if (mode.equals(QuizMode.ChooseQuestions)) {
                // ChooseQuestions numbers pages from the chosen range start, other modes from 1.
                updateTitle(currentIndex + 1 + startIndex);
            } else {
                updateTitle(currentIndex + 1);
            }
            // Stamps the countdown value so onAnswerSelected can measure how long this question
            // took.
            questionStartTime = secondsLeft;
            refreshStripe();

            scrollStripeToCurrent();
        }
    }

    @Override
    public void onPollStateChanged(boolean opened) {
        // Posts the poll state on the event bus so other listeners hear of it, then pauses the
        // countdown while the poll is open.
        PollStateEvent event = new PollStateEvent();
        event.opened = opened;
        EventBus.getDefault().post(event);
        pollVisible = opened;
        if (opened) {
            cancelTimer();
        } else if (isTimerAvailable && !((DeviceConfig.companion.hidesSimulationTimer() && isExamSimulation) || DeviceConfig.companion.usesExamScore() && isMarathon)) {
            startTimer();
        }
    }

    public void onPollToggle(boolean opened) {

    }

    @Override
    public void onPollClosed() {

    }

    /**
     * Read from the intent by loadQuestions; setupStripe makes it zero-based in ChooseQuestions
     * mode.
     */
    public int startIndex = 0;

    /**
     * Stripe items become tappable only outside a marathon, and outside a simulation unless the
     * flavor is extended, the same cases in which onCreate keeps swiping enabled.
     */
    public final void bindClick(final int index, TextView questionView) {
        if (!isMarathon && (DeviceConfig.companion.isExtendedFlavor() || !isExamSimulation)) {
            questionView.setClickable(true);
            questionView.setOnClickListener(view -> goToPage(index, view));
        }
    }

    /**
     * The answer goes to the pager's answer list and to userAnswers, then to timing, progress
     * stores, streak levels and score counters, before a delayed move to the next question.
     */
    public void onAnswerSelected(View view, int answerIndex, int rightScore) throws ArrayIndexOutOfBoundsException {
        answersCount++;
        pagerAdapter.answers.set(currentIndex, answerIndex);
        // For example a question selected at 1780 seconds left and answered at 1771 took 9
        // seconds.
        int timeForQuestion = questionStartTime - secondsLeft;
        // The first entry gets no leading comma, so the string stays a clean comma-separated list.
        if (!isFirstQuestion) {
            timePerQuestion.append("," + timeForQuestion);
        } else {
            timePerQuestion.append(timeForQuestion);
            isFirstQuestion = false;
        }
        if (timeForQuestion > 2) {
            cleverAnswers++;
        }

        boolean answerIsRight = QuestionFragment.QuestionHelper.isCorrectAnswer(answerIndex, questions[currentIndex]);

        userAnswers.set(currentIndex, answerIndex);

        // Non-stop progress is stored after every answer; the log fires when the answer count
        // reaches 200.
        if (isNonStop) {
            NonStopState.INSTANCE.recordQuestion(questions[currentIndex].getId(), answerIsRight);
            NonStopState.INSTANCE.saveState();
            if (answersCount == 200) {
                Analytics.logNonStop200Answers();
            }
        }

        // Video practice answers stay out of the progress store and the express levels.
        if (mode != QuizMode.UkVideoPractice) {
            answerTracker.recordAnswer(questions[currentIndex].getId(), answerIsRight);
        }
        if (answerIsRight) {
            if (mode != QuizMode.UkVideoPractice) {
                ExpressLevels.get(appContext).onRightAnswer(questions[currentIndex].getId());
            }
            // Score-flavor simulations add this answer's score to examScore.
            if (DeviceConfig.companion.usesExamScore() && isExamSimulation) {
                examScore += rightScore;
            }
            rightAnswers++;
        } else {
            if (mode != QuizMode.UkVideoPractice) {
                ExpressLevels.get(appContext).onWrongAnswer(questions[currentIndex].getId());
            }

            // Both mistake lists grow together, so they stay the same length.
            wrongAnswerIndexes.add(answerIndex);
            wrongQuestionIds.add(questions[currentIndex].getId());

            // A wrong marathon answer stops any later countdown restart.
            if (isMarathon) {
                isTimerAvailable = false;
            }
        }

        QuestionSelector.onAnswered(questions[currentIndex], answerIndex, this);

        // java.util.Timer runs its tasks on a background thread, so the task hands the view update
        // back to the UI thread.
        Runnable r = () -> updateBackground(answerIsRight, view);

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(r);
            }
        };

        if (mode == QuizMode.MyMistakes) {
            if (!mistakesSaved) {
                mistakesSaved = true;
            }
        }

        if (isMarathon) {
            // For example, answering with 20 seconds left adds 15 to timeSpent.
            timeSpent += 35 - secondsLeft;
            if (answerIsRight) {
                // A right answer resets the per-question countdown before the move on is
                // scheduled.
                secondsLeft = 35;
                // nextQuestionDelay is a delay in milliseconds: 355 normally, 0 with quick
                // transition.
                timer.schedule(task, nextQuestionDelay);
                // Score-flavor marathons do not restart the countdown here, matching onResume.
                if (isTimerAvailable && !DeviceConfig.companion.usesExamScore()) {
                    startTimer();
                }
            } else {
                // A wrong marathon answer neither schedules a move nor restarts the countdown; it
                // stops the current one.
                pagerAdapter.answers.set(currentIndex, answerIndex);
                cancelTimer();
            }
        } else {
            timer.schedule(task, nextQuestionDelay);
        }

        // Refreshes the stripe so the answered question shows its new state.
        refreshStripeAdapter();
    }

    public void refreshCurrent() {
        refreshStripe();
        goToQuestion(currentIndex);
    }

    /**
     * Setting isBackPressed first makes the ad path close the activity instead of opening the
     * result.
     */
    public void finishWithAd() {
        isBackPressed = true;
        showAdAndFinish();
    }

    public final void refreshStripe() {
        stripeAdapter.notifyDataSetChanged();
    }

    /**
     * Answered positions show right or wrong colours, or a neutral hidden style while a timer is
     * shown so correctness stays hidden; the unanswered current position gets a border.
     */
    @Override
    @SuppressLint("DefaultLocale")
    public void bindStripeItem(TextView optionView, int position) {
        if (userAnswers.get(position) != -1) {
            if (!showTimer) {
                if (wrongQuestionIds.indexOf(questions[position].getId()) == -1) {
                    styleRightItem(optionView, this, currentIndex == position);
                } else {
                    styleWrongItem(optionView, this, currentIndex == position);
                }
            } else {
                styleHiddenQuestion(optionView, currentIndex == position);
            }
        } else if (currentIndex == position) {
            styleCurrentItem(optionView, this);
        } else {
            styleDefaultItem(optionView, this);
        }
        bindClick(position, optionView);
    }

    /**
     * The current position gets a bordered variant with light text; other positions get the plain
     * variant with dark text.
     */
    public void styleHiddenQuestion(TextView textView, boolean current) {
        if (current) {
            textView.setBackgroundResource(R.drawable.question_status_hide_border);
            textView.setTextColor(ContextCompat.getColor(this, R.color.question_text_color_light));
        } else {
            textView.setBackgroundResource(R.drawable.question_status_hide);
            textView.setTextColor(ContextCompat.getColor(this, R.color.question_text_color_dark));
        }
    }

    public static void styleCurrentItem(TextView textView, Activity activity) {
        textView.setBackgroundResource(R.drawable.question_status_neutral_border);
        textView.setTextColor(ContextCompat.getColor(activity, R.color.mainWhite));
    }

    public static void setFavouriteIcon(MenuItem item) {
        item.setIcon(R.drawable.ic_menu_favorites_active);
        item.setTitle(R.string.run_exam_menu_del_fav);
    }

    public static void setNotFavouriteIcon(MenuItem item) {
        item.setIcon(R.drawable.ic_menu_favorites_passive);
        item.setTitle(R.string.run_exam_menu_add_fav);
    }

    public static void styleDefaultItem(TextView textView, Activity activity) {
        textView.setBackgroundColor(Color.TRANSPARENT);
        textView.setTextColor(ContextCompat.getColor(activity, R.color.question_text_color_dark));
    }

    /**
     * Right answers: full colour for the current position, a dimmed style for the rest;
     * styleWrongItem follows the same pattern.
     */
    public static void styleRightItem(TextView textView, Activity activity, boolean current) {
        if (current) {
            textView.setBackgroundResource(R.drawable.question_status_right);
            textView.setTextColor(ContextCompat.getColor(activity, R.color.question_text_color_light));
        } else {
            textView.setBackgroundResource(R.drawable.question_status_right_disable);
            textView.setTextColor(ContextCompat.getColor(activity, R.color.disable_right_question_text));
        }
    }

    /**
     * Adds the part of timeSpent not stored yet to the stored express total.
     */
    public final void saveExpressTime() {
        int expressTime = prefs.getInt("pref_express_time_spent", 0);
        // For example a stored 100, timeSpent 40 and expressTimeSaved 25 store 115; calling again
        // with no new time adds nothing.
        prefs.edit().putInt("pref_express_time_spent", expressTime + timeSpent - expressTimeSaved).apply();
        expressTimeSaved = timeSpent;
    }

    /**
     * Stops at zero, so an extra onFinish call cannot make the countdown negative.
     */
    public final void decrementSeconds() {
        if (secondsLeft > 0) {
            secondsLeft--;
            updateTimerText();
        }
    }

    public static void styleWrongItem(TextView textView, Activity activity, boolean current) {
        if (current) {
            textView.setBackgroundResource(R.drawable.question_status_wrong);
            textView.setTextColor(ContextCompat.getColor(activity, R.color.question_text_color_light));
        } else {
            textView.setBackgroundResource(R.drawable.question_status_wrong_disable);
            textView.setTextColor(ContextCompat.getColor(activity, R.color.question_mistake));
        }
    }

    public final void updateTimerText() {
        int minutes = secondsLeft / 60;
        // Minutes are padded to two characters with no upper limit: 125 seconds shows " 2:05" and
        // 3605 shows "60:05".
        timerText = String.format("%2s:%02d", minutes, secondsLeft % 60);
        if (showTimer) {
            // The timer lives in the menu, so its title only changes when the menu is rebuilt.
            supportInvalidateOptionsMenu();
        }
    }


    /**
     * questionNum is one-based; extended flavors also show the ticket number in paper modes or a
     * label for the question id in other modes.
     */
    public final void updateTitle(int questionNum) {
        if (mode.equals(QuizMode.ChooseQuestions) || mode.equals(QuizMode.PaperPlain)) {
            if(DeviceConfig.companion.isExtendedFlavor()) {
                ticketNumView.setVisibility(View.VISIBLE);
                ticketNumView.setText(getString(getTicketNumberTitle(appContext), paperId));
            }
        } else {
            if(DeviceConfig.companion.isExtendedFlavor()){
                questionNumView.setVisibility(View.VISIBLE);
                questionNumView.setText(StringUtils.getQuestionLabel(appContext, questionIds.get(questionNum - 1)));
            }
        }
        // Extended flavors show no total, so the title has no count of questions.
        titleView.setText(getString(R.string.form_exam_title, questionNum, DeviceConfig.companion.isExtendedFlavor() ? "" : questions.length));
    }

    public final void accumulateNonStopTime() {
        if (isTimeTracked) {
            // Elapsed seconds since the stretch began; with no recorded start it counts a flat 5
            // seconds. commit writes synchronously, so the total is stored before the activity
            // goes away.
            long currentTime = (nonStopStartMillis > 0) ? Math.abs(System.currentTimeMillis() - nonStopStartMillis) / 1000 : 5L;
            nonStopTime += currentTime;
            prefs.edit().putLong("non_stop_time", nonStopTime).commit();
        }
    }

    /**
     * Any "exam_done_action" broadcast ends the run the same way as running out of questions.
     */
    public final BroadcastReceiver examDoneReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showAdThenResult();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Non-stop mode is detected from the mode name before anything else, because the restore
        // and prefs steps below depend on it.
        String modeName = getIntent().getStringExtra(Analytics.getModeExtraKey());
        isNonStop = modeName != null && modeName.equals(QuizMode.NonStop.name());
        appContext = getApplicationContext();
        answerTracker = ProgressStore.get(appContext);
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt("sis_current_question");
            secondsLeft = savedInstanceState.getInt("sis_seconds_left");
            answersCount = savedInstanceState.getInt("sis_count_answers");
            rightAnswers = savedInstanceState.getInt("sis_right_answers");
            cleverAnswers = savedInstanceState.getInt("sis_count_clever_answers");
            // The buffer is final, so the saved string is appended to it rather than assigned.
            timePerQuestion.append(savedInstanceState.getString("sis_time_for_every_question"));
            timeSpent = savedInstanceState.getInt("sis_time_spent");
            expressTimeSaved = savedInstanceState.getInt("sis_express_time_saved");
            questionIds = savedInstanceState.getIntegerArrayList("sis_q_ids");
            isFirstQuestion = savedInstanceState.getBoolean("sis_is_first_question");
            questionStartTime = savedInstanceState.getInt("sis_start_question_time");
            wrongAnswerIndexes = savedInstanceState.getIntegerArrayList("sis_wrong_answers");
            wrongQuestionIds = savedInstanceState.getIntegerArrayList("sis_wrong_questions");
            activityDestroyed = savedInstanceState.getBoolean("sis_activity_destroyed");
            // Defaults to true because onSaveInstanceState stores this key only when a marathon
            // has cleared it.
            isTimerAvailable = savedInstanceState.getBoolean("sis_is_timer_available", true);
            userAnswers = savedInstanceState.getIntegerArrayList("sis_user_answer_str");
            updateAvailable = savedInstanceState.getBoolean("sis_available_exam_update", true);
            isBackPressed = savedInstanceState.getBoolean("sis_is_back_pressed", false);
            // Stays null when the previous run did not shuffle; the shuffle step below treats null
            // as empty.
            orderMap = (HashMap<Integer, ArrayList<Integer>>) savedInstanceState.getSerializable("sis_order_map");
            examScore = savedInstanceState.getInt("sis_exam_score", 0);
            problemPollText = savedInstanceState.getString("sis_question_problem_poll_text");
            // the simulation flag itself is read from the intent further below
            if (getIntent().getBooleanExtra("IsExamSimulation", false)) {
                if (savedInstanceState.getIntegerArrayList("new_exam_adv_first_category") != null) {
                    firstCategoryIds.addAll(savedInstanceState.getIntegerArrayList("new_exam_adv_first_category"));
                }
                if (savedInstanceState.getIntegerArrayList("new_exam_adv_second_category") != null) {
                    secondCategoryIds.addAll(savedInstanceState.getIntegerArrayList("new_exam_adv_second_category"));
                }
                newExamAdvTime = savedInstanceState.getInt("sis_new_exam_adv_time");
            }
        }

        // When the countdown cannot start, the text is still formatted once so the menu has a
        // value to show.
        if (!isTimerAvailable) {
            updateTimerText();
        }

        timer = new Timer();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        if (isNonStop) {
            nonStopTime = prefs.getLong("non_stop_time", 0L);
        }

        favourites = FavoritesStore.get(getApplicationContext());
        int openCount = prefs.getInt("pref_count_open_tickets", 0);
        if (!activityDestroyed) {
            // The second ticket ever opened marks the user as activated; a recreated activity is
            // not counted again.
            if (openCount + 1 == 2) {
                Analytics.logUserActivated();
                AppsFlyerEvents.INSTANCE.trackEvent(appContext, AppsFlyerEvents.Event.UserActivated);
            }
            incrementOpenTickets(openCount);
        }
        activityDestroyed = false;
        isExamSimulation = getIntent().getBooleanExtra("IsExamSimulation", false);
        // The intent must carry a valid mode name, since valueOf accepts nothing else.
        mode = QuizMode.valueOf(getIntent().getStringExtra(Analytics.getModeExtraKey()));
        shuffleAnswers = PreferencesFragment.companion.isShuffleAnswers(appContext);

        if (mode.equals(QuizMode.Marathon)) {
            isMarathon = true;
        }
        if (mode.equals(QuizMode.Express)) {
            isExpress = true;
        }

        // Must come before setupStripe and the pager adapter, which depend on questions and
        // startIndex; no questions means nothing to show, so the activity closes.
        loadQuestions();
        if (questions == null) {
            finish();
            return;
        }

        setContentView(R.layout.e_exam_form);
        ticketNumView = findViewById(R.id.tvTicketNum);
        titleView = findViewById(R.id.tvTitle);
        questionNumView = findViewById(R.id.tvQuestionNum);
        pager = findViewById(R.id.pager);

        Toolbar toolbar = findViewById(R.id.mainToolbar);
        actionBar = setupToolbar(toolbar, true);
        actionBar.setTitle("");

        if (mode.equals(QuizMode.PaperPlain)) {
            paperKey = String.valueOf(paperId);
        } else if (mode.equals(QuizMode.PaperTheme)) {
            thematicPaperId = getIntent().getIntExtra("ThematicPaperId", 0);
            paperKey = String.valueOf(thematicPaperId);
        } else if (mode.equals(QuizMode.ChooseQuestions)) {
            paperKey = QuizMode.ChooseQuestions.name();
        } else if (mode.equals(QuizMode.Simulation)) {
            paperKey = QuizMode.Simulation.toString();
            // The one-time explanation dialog shows only on extended flavors, and only they clear
            // the flag.
            if (prefs.getBoolean("show_new_exam_dialog_desc_theme", true)) {
                if (DeviceConfig.companion.isExtendedFlavor()) {
                    prefs.edit().putBoolean("show_new_exam_dialog_desc_theme", false).commit();
                    ExamFragment.Companion.showNewExamDialog(this, true);
                }
            }
        } else {
            paperKey = this.mode.toString();
        }

        problemPoll = findViewById(R.id.poll);
        problemPoll.setPollStateListener(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("exam_done_action");
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(examDoneReceiver, intentFilter);

        if (isMarathon || isExamSimulation) {
            showTimer = true;
        }
        // The progress display is used only when no timer is shown.
        if (PreferencesFragment.companion.isShowProgress(appContext) && !showTimer) {
            showProgress = true;
        }


        pager = findViewById(R.id.pager);
        // Timed marathons, and simulations outside the extended flavor, can only advance by
        // answering, not by swiping.
        if (isMarathon || (!DeviceConfig.companion.isExtendedFlavor() && isExamSimulation)) {
            pager.setPagingEnabled(false);
        }

        if (userAnswers.size() == 0) {
            for (int i = 0; i < questions.length; i++) {
                userAnswers.add(-1);
            }
        }

        if (shuffleAnswers) {
            // A fresh start shuffles each question's answers and records the order.
            if (orderMap == null || orderMap.isEmpty()) {
                for (Question q : questions) {
                    saveAnswerOrder(q);
                }
            } else {
                // A restored run reorders answers in place to match the saved ids; for example ids
                // [1,2,3] with saved order [3,1,2] become [3,2,1] after position 0 and [3,1,2]
                // after position 1, and the last slot falls into place.
                ArrayList<Answer> answersToShuffle = new ArrayList<>();
                for (Question q : questions) {
                    ArrayList<Integer> order = orderMap.get(q.getId());
                    // A missing order, or one whose length no longer matches the answers, is
                    // shuffled afresh.
                    if (order == null || order.size() != q.getAnswers().length) {
                        saveAnswerOrder(q);
                    } else {
                        for (int i = 0; i < order.size() - 1; i++) {
                            for (int j = 0; j < q.getAnswers().length; j++) {
                                Answer currentAnswer = q.getAnswers()[j];
                                if (currentAnswer.getId() == order.get(i)) {
                                    if (j != i) {
                                        q.getAnswers()[j] = q.getAnswers()[i];
                                        q.getAnswers()[i] = currentAnswer;
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        pagerAdapter = new QuestionPagerAdapter(
                getSupportFragmentManager(), questions, mode, userAnswers);
        pager.setAdapter(pagerAdapter);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectQuestion(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // When a swipe settles, listeners on the event bus are told to refresh.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    EventBus.getDefault().post(new RefreshEvent());
                }
            }
        });

        setupStripe(questions.length);

        // The interstitial is requested only when banner ads are enabled, ads are allowed for this
        // user and the exam app is not installed.
        if ((new AdBannerManager(this).isAdsEnabled())) {
            if (AdPrefs.Companion.canShowAds(appContext) && !ShareHelper.isExamAppInstalled(appContext)) {
                loadInterstitial(adUnitId);
            }
        }

        // Zero, as on a fresh start, gets the full time for the mode: 35 seconds per marathon
        // question, the simulation length, or 86400 seconds for untimed modes.
        if (secondsLeft == 0) {
            if (isMarathon) {
                secondsLeft = 35;
            } else if (isExamSimulation) {
                secondsLeft = Constants.simulationSeconds;
            } else {
                secondsLeft = 86400;
            }
        }

        if (currentIndex != -1) {
            if (currentIndex != 0) {
                // A restored position other than the first is set after 200 ms, once the pager has
                // its pages.
                new Handler().postDelayed(() -> goToCurrentPage(), 200L);
            } else {
                // Position 0 is selected directly because the pager already shows page 0 and would
                // not report a page change.
                selectQuestion(0);
            }
        } else {
            selectQuestion(0);
        }

        // Set after the first selection, so only later moves use the preference.
        nextQuestionDelay = PreferencesFragment.companion.isQuickTransition(appContext) ? 0 : 355;

        if (isNonStop) {
            nonStopStartMillis = System.currentTimeMillis();
        }
    }

    /**
     * Stops any running countdown first, so only one exists, then ticks once a second from the
     * current secondsLeft.
     */
    public final void startTimer() {
        cancelTimer();
        updateTimerText();
        countDownTimer = new CountDownTimer(1000L * secondsLeft, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Express runs count used time per tick, not from the countdown total.
                if (isExpress) {
                    ++timeSpent;
                }
                decrementSeconds();
            }

            @Override
            public void onFinish() {
                // The final call takes the countdown to zero; marathons then add the question's
                // full elapsed time, and only timed runs end.
                decrementSeconds();
                if (isMarathon) {
                    addTimeSpentBy((35 - secondsLeft));
                }
                if (showTimer) {
                    showAdThenResult();
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Rebuilt on every invalidate, which happens each second while the timer is shown;
        // failures are recorded and the menu is still kept.
        try {
            getMenuInflater().inflate(R.menu.exam_menu, menu);
            final MenuItem item = menu.findItem(R.id.favouriteQuestion);
            if (mode == QuizMode.UkVideoPractice) {
                item.setVisible(false);
            }
            // The favourite icon and isFavourite follow the current question's entry in the store.
            if (currentIndex != -1 && currentIndex < questions.length) {
                if (favourites.contains(questions[currentIndex].getId())) {
                    setFavouriteIcon(item);
                    isFavourite = true;
                } else {
                    setNotFavouriteIcon(item);
                    isFavourite = false;
                }
            }
            MenuItem timerItem = menu.findItem(R.id.timerExam);
            // The timer item is a label only; it is disabled so tapping it does nothing.
            timerItem.setEnabled(false);
            if (showTimer && !(DeviceConfig.companion.hidesSimulationTimer() && isExamSimulation)) {
                timerItem.setVisible(true);
                timerItem.setTitle(timerText);
            } else {
                timerItem.setVisible(false);
            }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.cancel();
        }

        if (pager != null) {
            // Removing page listeners first means teardown cannot trigger selectQuestion.
            pager.clearOnPageChangeListeners();
        }
        super.onDestroy();
        if (timer != null) {
            // Cancelling the Timer drops any pending move-on task.
            timer.cancel();
        }

        try {
            // Statistics are sent only when the activity is really ending, not when it is being
            // recreated from saved state.
            if (!activityDestroyed) {
                Analytics.logTicketStats(
                        answersCount,
                        cleverAnswers,
                        shuffleAnswers,
                        mode,
                        paperKey,
                        wrongAnswerIndexes.size(),
                        timePerQuestion.toString()
                );
                AppsFlyerEvents.INSTANCE.trackTicketMilestones(appContext);
                UserProfileReporter.Companion.reportUserProfile(appContext);
                if (answersCount >= 5) {
                    AdPrefs.Companion.enableAds(appContext);
                }
            }
            if (examDoneReceiver != null) {
                unregisterReceiver(examDoneReceiver);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        System.gc();
    }

    /**
     * Mirrors whether the current question is in favourites; set when the menu is built and
     * flipped on each toggle.
     */
    public boolean isFavourite = false;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home saves the best score first; without the exit confirmation it finishes through an ad
        // when one is loaded and otherwise leaves the item to the base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                saveScore();
                if (!PreferencesFragment.companion.isExitConfirmEnabled(appContext)) {
                    if (canShowInterstitial()) {
                        finishWithAd();
                    }
                } else {
                    showConfirmDialog();
                    return true;
                }
                break;
            case R.id.favouriteQuestion: {
                // Toggles the stored favourite and the icon together for the current question.
                if (currentIndex != -1) {
                    if (isFavourite) {
                        setNotFavouriteIcon(item);
                        favourites.remove(questions[currentIndex].getId(), true);
                    } else {
                        setFavouriteIcon(item);
                        favourites.add(questions[currentIndex].getId());
                    }
                    isFavourite = !isFavourite;
                }
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Filled from saved state and passed to the poll when a problem is reported; hideKeyboard acts
     * only when it is non-empty.
     */
    public String problemPollText = "";

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Stopping the countdown keeps secondsLeft, so onResume restarts from the same value.
            cancelTimer();
            favourites.flush();
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        if (isNonStop) {
            accumulateNonStopTime();
        }
        // Answer progress, express levels, non-stop time and express time are all written on every
        // pause.
        answerTracker.save();
        ExpressLevels.get(appContext).flush();
        if (isExpress) {
            saveExpressTime();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The delay lets the restored poll input take focus before the keyboard is hidden.
        new Handler().postDelayed(() -> hideKeyboard(), 1000);
        // Same restart rule as onPollStateChanged, except an open poll keeps the countdown stopped
        // only for score flavors.
        if (isTimerAvailable && !((DeviceConfig.companion.hidesSimulationTimer() && isExamSimulation) || DeviceConfig.companion.usesExamScore() && (pollVisible || isMarathon))) {
            startTimer();
        }
        if (isNonStop) {
            nonStopStartMillis = System.currentTimeMillis();
        }
    }

    private void hideKeyboard() {
        if (!problemPollText.equals("") && getCurrentFocus() != null) {
            InputMethodManager immService = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            immService.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), 0);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Set before being stored, so the recreated activity and the onDestroy that follows both
        // know this was a recreation.
        activityDestroyed = true;
        outState.putInt("sis_current_question", currentIndex);
        outState.putInt("sis_seconds_left", secondsLeft);
        outState.putInt("sis_count_answers", answersCount);
        outState.putInt("sis_right_answers", rightAnswers);
        outState.putInt("sis_count_clever_answers", cleverAnswers);
        outState.putString("sis_time_for_every_question", timePerQuestion.toString());
        outState.putInt("sis_time_spent", timeSpent);
        outState.putInt("sis_express_time_saved", expressTimeSaved);
        outState.putIntegerArrayList("sis_q_ids", questionIds);
        outState.putBoolean("sis_is_first_question", isFirstQuestion);
        outState.putInt("sis_start_question_time", questionStartTime);
        outState.putIntegerArrayList("sis_wrong_answers", wrongAnswerIndexes);
        outState.putIntegerArrayList("sis_wrong_questions", wrongQuestionIds);
        outState.putBoolean("sis_activity_destroyed", activityDestroyed);
        outState.putBoolean("sis_available_exam_update", updateAvailable);
        outState.putBoolean("sis_is_back_pressed", isBackPressed);
        outState.putString("sis_question_problem_poll_text", problemPoll.getInputText());
        // Only the false case is stored; restore defaults to true.
        if (isMarathon && !isTimerAvailable) {
            outState.putBoolean("sis_is_timer_available", false);
        }
        outState.putIntegerArrayList("sis_user_answer_str", userAnswers);
        if (isExamSimulation) {
            if (firstCategoryIds.size() > 0) {
                outState.putIntegerArrayList("new_exam_adv_first_category", firstCategoryIds);
            }
            if (secondCategoryIds.size() > 0) {
                outState.putIntegerArrayList("new_exam_adv_second_category", secondCategoryIds);
            }
            outState.putInt("sis_new_exam_adv_time", newExamAdvTime);
        }
        if (shuffleAnswers) {
            outState.putSerializable("sis_order_map", orderMap);
        }
        if (DeviceConfig.companion.usesExamScore() && isExamSimulation) {
            outState.putInt("sis_exam_score", examScore);
        }
        // Dropping the framework's view hierarchy state leaves the views to be rebuilt entirely by
        // onCreate.
        outState.remove("android:viewHierarchyState");
    }

    public final void openResultForm(boolean afterAd) {
        Intent intent = new Intent(this, ResultForm.class);
        // Copies the original extras first, so the values put below override any of the same name.
        intent.putExtras(getIntent());

        intent.putExtra("extra_after_ads", afterAd);
        intent.putExtra("QuestionsCount", questions.length);
        intent.putExtra("Questions", questionIds);
        if(isNonStop){
            intent.putExtra("RightAnswers", NonStopState.INSTANCE.getRightAnswerCount());
        } else {
            intent.putExtra("RightAnswers", rightAnswers);
        }

        if(getIntent().hasExtra("uk_vm_questions_param_name")){
            intent.putExtra("uk_vm_questions_param_name", getIntent().getBooleanExtra("uk_vm_questions_param_name", false));
        }

        if (isExamSimulation) {
            // Elapsed time is the granted total minus what is left; for example simulationSeconds
            // + 300 - secondsLeft after one extension.
            timeSpent = Constants.simulationSeconds + newExamAdvTime - secondsLeft;
        } else if (!isMarathon) {
            // Untimed modes: 86100 seconds left gives 300, shown as " 5:00"; marathons keep the
            // sum built per question.
            timeSpent = 86400 - secondsLeft;
        }

        if (isNonStop) {
            accumulateNonStopTime();
        }

        // Stops any further non-stop accumulation after this final one.
        isTimeTracked = false;

        // Non-stop totals of an hour or more use hours too; for example 3725 seconds gives 1 hour
        // and a remainder of 125, shown as " 1:02:05".
        if (isNonStop && nonStopTime >= 3600) {
            int hours = (int) (nonStopTime / 3600);
            long minutes = (nonStopTime - hours * 3600);
            intent.putExtra("TimeSpent", String.format("%2s:%02d:%02d", hours, minutes / 60, minutes % 60));
        } else {
            intent.putExtra("TimeSpent", isNonStop ? String.format("%2s:%02d", nonStopTime / 60, nonStopTime % 60) : String.format("%2s:%02d", timeSpent / 60, timeSpent % 60));
        }
        intent.putExtra("WrongQuestions", wrongQuestionIds);
        intent.putExtra("WrongAnswers", wrongAnswerIndexes);
        intent.putExtra("AllAnswers", pagerAdapter.answers);
        if (mode.equals(QuizMode.ChooseQuestions)) {
            intent.putExtra("extra_questions_list", questions);
        }
        if (DeviceConfig.companion.usesExamScore()) {
            intent.putExtra("exam_score", examScore);
        }
        // The result screen starts before this activity finishes, and RESULT_OK tells the caller
        // the run completed.
        startActivityForResult(intent, 1001);
        setResult(RESULT_OK);
        finish();
    }

    public void reportProblem(Question question) {
        problemPoll.show(question, problemPollText);
    }

    /**
     * Keeps the best right-answer count per paper, thematic paper, marathon or hard-questions
     * mode; simulations always save the block-aware count and elapsed time, with no comparison.
     */
    public void saveScore() {
        if (mode.equals(QuizMode.PaperPlain) || mode.equals(QuizMode.ChooseQuestions)) {
            if (rightAnswers > Papers.getBestResult(appContext, paperId)) {
                Papers.saveBestResult(appContext, paperId, rightAnswers);
            }
        } else if (mode.equals(QuizMode.PaperTheme)) {
            if (rightAnswers > ThematicPapersScores.getScore(appContext, thematicPaperId)) {
                ThematicPapersScores.saveScore(appContext, thematicPaperId, rightAnswers);
            }
        } else if (isMarathon) {
            if (rightAnswers > QuestionSelector.getMarathonRecord(appContext)) {
                QuestionSelector.setMarathonRecord(appContext, rightAnswers);
            }
        } else if (isExamSimulation) {
            timeSpent = Constants.simulationSeconds - secondsLeft;
            timeSpent += newExamAdvTime;
            QuestionSelector.saveSimulationResult(appContext, countRightAnswers(), String.format("%2s:%02d", timeSpent / 60, timeSpent % 60));
        } else if (mode.equals(QuizMode.HardQuestions)) {
            if (QuestionSelector.getHardRecord(appContext) < rightAnswers) {
                QuestionSelector.setHardRecord(appContext, rightAnswers);
            }
        }
    }

    public void showAdAndFinish() {
        try {
            // The result screen is started first, so the interstitial appears over it; any failure
            // is recorded and the ad is skipped.
            openResultOrClose();
            try {
                MobileAds.setAppVolume(0.1f);
                MobileAds.setAppMuted(true);
            } catch (Throwable ignored) {

            }
            interstitialAd.show();
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    // Click listener for dialog buttons
    private void onConfirmClick(DialogInterface dialog, int which) {
        // The negative button only closes the dialog; neutral also turns the confirmation off for
        // good and then exits like the positive button.
        if (which == DialogInterface.BUTTON_NEUTRAL || which == DialogInterface.BUTTON_POSITIVE) {
            if (which == DialogInterface.BUTTON_NEUTRAL) {
                Analytics.logNeverShowAgain();
                PreferencesFragment.companion.setExitConfirmEnabled(appContext, false);
            }
            if (canShowInterstitial()) {
                finishWithAd();
            } else {
                finish();
            }
        }
    }

    public void showConfirmDialog() {
        // A dialog already on screen is not stacked with a second one.
        if (confirmDialog == null || !confirmDialog.isShowing()) {
            DialogBuilder builder = new DialogBuilder(this, R.style.ThemeOverlay_App_MaterialAlertDialog);
            builder.setTitle(R.string.form_exam_confirm_dialog_title)
                    .setMessage(R.string.form_exam_confirm_dialog_text)
                    .setPositiveButton(R.string.Yes, this::onConfirmClick);

            builder.setNegativeButton(R.string.No, this::onConfirmClick);
            builder.setNeutralButton(R.string.form_exam_confirm_dialog_not_show_new, this::onConfirmClick);
            confirmDialog = builder.create();
            confirmDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // An open poll takes the back press and closes; the run continues.
        if (problemPoll.isOpened()) {
            problemPoll.close();
        } else {
            saveScore();
            if (!PreferencesFragment.companion.isExitConfirmEnabled(appContext)) {
                if (canShowInterstitial()) {
                    finishWithAd();
                } else {
                    super.onBackPressed();
                }
            } else {
                showConfirmDialog();
            }
        }
    }

    /**
     * Fisher-Yates shuffle in place: each position from the end swaps with a random position at or
     * before it, giving every order equal chance.
     */
    public void shuffleAnswerArray(Answer[] array) {
        Random rng = new Random();
        // Shuffle order answers array
        int index;
        Answer temp;
        for (int i = array.length - 1; i > 0; i--) {
            index = rng.nextInt(i + 1);
            temp = array[index];
            array[index] = array[i];
            array[i] = temp;
        }
    }

    /**
     * Restarts the countdown with the extended secondsLeft, blocks further extensions, then
     * searches onward from the position that appendQuestions set.
     */
    public void resumeExtendedExam() {
        startTimer();
        updateAvailable = false;
        goToQuestion(currentIndex);
    }

    /**
     * Append questions ids to {@code questionIds} and update {@code questions}
     * array
     */
    public void appendQuestions(List<Integer> listIds) {
        questionIds.addAll(listIds);
        // The stripe is resized to the new total before the array is refilled.
        questions = new Question[questionIds.size()];
        refreshStripeAdapter();

        questions = new Question[questionIds.size()];
        for (int i = 0; i < questionIds.size(); i++) {
            // Every position is looked up again by id, so the array covers the old and new
            // questions in questionIds order.
            questions[i] = QuestionRepository.INSTANCE.getQuestion(questionIds.get(i));
        }
        for (int i = 0; i < listIds.size(); i++) {
            // One -1 per new question keeps userAnswers the same length as questionIds.
            userAnswers.add(-1);
        }

        currentIndex = pagerAdapter.answers.size() - 1;

        // The adapter gets the new array and rebuilds its pages.
        pagerAdapter.questions = questions;
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the stripe length to the current number of questions before redrawing, so it grows
     * after an extension.
     */
    public void refreshStripeAdapter() {
        stripeAdapter.setTotal(questions.length);
        stripeAdapter.notifyDataSetChanged();
    }

    public StripeAdapter stripeAdapter;

    public final void scrollStripeToCurrent() {
        questionStripe.scrollToPosition(currentIndex);
    }

    /**
     * Stores the count plus one; onCreate reads the old value first to detect the second opening.
     */
    public final void incrementOpenTickets(int curCount) {
        prefs.edit().putInt("pref_count_open_tickets", curCount + 1).apply();
    }

    /**
     * Shuffles the question's answers in place, then records their ids in the new order for
     * restoring later.
     */
    public final void saveAnswerOrder(Question q) {
        ArrayList<Integer> answerOrder = new ArrayList<>();
        shuffleAnswerArray(q.getAnswers());
        for (Answer answer : q.getAnswers()) {
            answerOrder.add(answer.getId());
        }
        orderMap.put(q.getId(), answerOrder);
    }
}
