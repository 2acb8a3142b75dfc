/*
 * Sets up the shared back-button layout with the unlock title; the back button acts as the system
 * back, and no other content is added.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.app.tgtg.R
import ui.BaseActivity

/** The screen for unlocking a hidden store with its code. */
class UnlockHiddenStoreActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screen_with_back)
        findViewById<TextView>(R.id.screenTitle).setText(R.string.hidden_stores_unlock)
        findViewById<View>(R.id.backButton).setOnClickListener { onBackPressed() }
    }
}
