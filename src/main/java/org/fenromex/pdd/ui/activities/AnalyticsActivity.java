/*
 * Base screen that reports lifecycle steps to AppAnalytics, calls onFormStart once per screen, and
 * dismisses the dialogs collected in dialogs when it is destroyed. formStarted is saved and
 * restored with the instance state, so a recreated screen does not call onFormStart again.
 */
package org.fenromex.pdd.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import app.core.AppAnalytics;
import core.FormStartListener;

public abstract class AnalyticsActivity extends ActivityWithStyling implements FormStartListener {

    public boolean formStarted;

    /**
     * Subclasses add dialogs here to have them closed in onDestroy; null entries and hidden
     * dialogs are skipped.
     */
    public ArrayList<AlertDialog> dialogs = new ArrayList<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialogs != null) {
            for (AlertDialog dialog : dialogs) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null)
            formStarted = savedInstanceState.getBoolean("formStart");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean("formStart", formStarted);
    }

    @Override
    public void onStart() {
        super.onStart();

        AppAnalytics.isNewSession(this);
        // The form start callback fires only once per form, also across recreation
        if (!formStarted) {
            onFormStart();
            formStarted = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        AppAnalytics.trackRetention(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        AppAnalytics.onActivityStarted(this);
    }
}
