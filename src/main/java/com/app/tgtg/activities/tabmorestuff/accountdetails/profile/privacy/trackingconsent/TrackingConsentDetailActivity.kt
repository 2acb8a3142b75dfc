/*
 * Shows the shared back-button layout under the tracking consent title; the back button's clicks
 * go to a ClickActionListener made with 12 and this activity.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.dispatch.ClickActionListener
import com.app.tgtg.R
import ui.BaseActivity

/** The details of the tracking consents. */
class TrackingConsentDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screen_with_back)
        findViewById<TextView>(R.id.screenTitle).setText(R.string.privacy_tracking_consent_title)
        findViewById<View>(R.id.backButton).setOnClickListener(ClickActionListener(12, this))
    }
}
