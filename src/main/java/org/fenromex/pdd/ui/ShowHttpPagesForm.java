/*
 * Screen that shows the pages named in the "httppages" intent extra inside a HelpPageFragment.
 * Back first closes a visible popup through closeDetail and only leaves the screen when there was
 * none.
 */
package org.fenromex.pdd.ui;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import app.core.HelpPageFragment;

import org.fenromex.pdd.ui.activities.FormWithPdd;

import ray.uk_test.R;

public class ShowHttpPagesForm extends FormWithPdd {

    @Override
    public void onFormStart() {
    }

    @Override
    public void onBackPressed() {
        if (!closeDetail()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e_pdd_list_form);

        Toolbar toolbar = findViewById(R.id.mainToolbar);
        setupToolbar(toolbar, true);
        // The field is static, so it is cleared before the new fragment is made rather than
        // carried over from an earlier screen.
        HelpPageFragment.savedWebState = null;
        contentFragment = new HelpPageFragment();

        Bundle arguments = new Bundle();
        // A missing extra passes null into the fragment arguments.
        String httpPages = getIntent().getStringExtra("httppages");
        arguments.putString("httppages", httpPages);
        contentFragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.item_detail_container, contentFragment)
                .commit();
    }
}
