/*
 * Shows the shared back-button layout under the CO2e saved title and hands back-button clicks to a
 * ClickDispatcher made with 8 and this activity.
 */
package com.app.tgtg.activities.tabmorestuff.co2esaved

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.obnedor.payment.ClickDispatcher
import com.app.tgtg.R

/**
 * The CO2e saved screen; its back button returns to the More tab.
 */
class Co2eSavedActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screen_with_back)
        findViewById<TextView>(R.id.screenTitle).setText(R.string.more_co2e_saved_title)
        findViewById<View>(R.id.backButton).setOnClickListener(ClickDispatcher(8, this))
    }
}
