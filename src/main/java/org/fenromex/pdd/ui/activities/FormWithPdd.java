/*
 * Holds a HelpPageFragment; closeDetail closes its visible popup and returns true, or returns
 * false when there is no fragment or no popup.
 */
package org.fenromex.pdd.ui.activities;

import app.core.HelpPageFragment;

public abstract class FormWithPdd extends AnalyticsActivity {

    public HelpPageFragment contentFragment;

    public boolean closeDetail() {
        if (contentFragment != null && contentFragment.popupVisible) {
            contentFragment.closeMessages();
            return true;
        }
        return false;
    }
}
