/*
 * Builds the tracking consent screen as a vertical list held in sections: a technically-necessary
 * button whose clicks go to a ClickDispatcher made with 7 and this activity, a necessary-cookies
 * button using a SharedClickListener made with 12, and a button to the details screen. The other
 * public methods let those listeners reach back to the consent manager, save the consent, add a
 * section per consent item and close with RESULT_OK.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.obnedor.payment.ClickDispatcher
import app.dispatch.SharedClickListener
import com.app.tgtg.R
import consent.ConsentManager
import trackingconsent.ConsentItem

/**
 * The tracking consent screen: its sections, the button that lists the technically necessary
 * data, and a link to the consents' details.
 */
class TrackingConsentActivity : AppCompatActivity() {

    /**
     * Set in onCreate; calling addSection before then throws, because the lateinit is not yet
     * initialized.
     */
    private lateinit var sections: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screen_with_back)
        findViewById<TextView>(R.id.screenTitle).setText(R.string.privacy_tracking_consent_title)
        findViewById<View>(R.id.backButton).setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        sections = findViewById(R.id.screenContent)
        val necessaryButton = Button(this).apply { setText(R.string.privacy_tracking_consent_technically_necessary_header) }
        sections.addView(necessaryButton)
        necessaryButton.setOnClickListener(ClickDispatcher(7, this))
        sections.addView(Button(this).apply {
            setText(R.string.cookie_consent_necessary)
            setOnClickListener(SharedClickListener(12, this@TrackingConsentActivity))
        })
        sections.addView(Button(this).apply {
            setText(R.string.privacy_tracking_consent_details)
            setOnClickListener { startActivity(Intent(context, TrackingConsentDetailActivity::class.java)) }
        })
    }

    fun consentManager(): ConsentManager = ConsentManager

    /** Keeps the consents as they are now. */
    fun saveConsent() = ConsentManager.saveConsent()

    /** The user answered: the screen closes. */
    fun finishConsent() {
        // The result is set before finish so the caller receives RESULT_OK.
        setResult(RESULT_OK)
        finish()
    }

    /** Shows [item]: its header, description and the data it covers. */
    fun addSection(item: ConsentItem) {
        // Adds the header, the description, then one row per option, all below what is already
        // listed; calling this twice for one item shows it twice.
        sections.addView(TextView(this).apply { setText(item.headerRes) })
        sections.addView(TextView(this).apply { setText(item.descriptionRes) })
        item.options.forEach { option -> sections.addView(TextView(this).apply { setText(option.titleRes) }) }
    }
}
