package org.fenromex.pdd.ui.activities

import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/**
 * Base of every screen: the layout's toolbar becomes the action bar, and its home arrow goes back.
 */
open class CustomActionBarActivity : AppCompatActivity() {

    fun setupToolbar(toolbar: Toolbar?, homeAsUp: Boolean): ActionBar {
        if (toolbar != null) setSupportActionBar(toolbar)
        val actionBar = supportActionBar!!
        actionBar.setDisplayHomeAsUpEnabled(homeAsUp)
        return actionBar
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
