/*
 * Builds the account details screen from the shared back-button layout: the title is set, the back
 * button's clicks go to a ClickActionListener made with 8 and this activity, and one button is
 * added per entry in the list below, each starting its screen.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.dispatch.ClickActionListener
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity
import ui.BaseActivity

/** The user's account details screen: rows opening the profile and the payment details. */
class AccountDetailsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screen_with_back)
        findViewById<TextView>(R.id.screenTitle).setText(R.string.account_details_title)
        findViewById<View>(R.id.backButton).setOnClickListener(ClickActionListener(8, this))
        // Each pair maps a label to the screen it opens, and the list's order is the order the
        // buttons appear in, top to bottom.
        for ((text, screen) in listOf(R.string.profile_toolbar_title to ProfileActivity::class.java,
                R.string.payment_detail_title to PaymentDetailActivity::class.java)) {
            findViewById<LinearLayout>(R.id.screenContent).addView(Button(this).apply {
                setText(text)
                setOnClickListener { startActivity(Intent(this@AccountDetailsActivity, screen)) }
            })
        }
    }
}
