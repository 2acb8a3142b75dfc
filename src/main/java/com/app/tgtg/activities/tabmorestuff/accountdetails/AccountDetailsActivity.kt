package com.app.tgtg.activities.tabmorestuff.accountdetails

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.adyen.checkout.card.h_2
import com.app.tgtg.R
import ui.BaseActivity

/** The user's account details screen. */
class AccountDetailsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screen_with_back)
        findViewById<TextView>(R.id.screenTitle).setText(R.string.account_details_title)
        findViewById<View>(R.id.backButton).setOnClickListener(h_2(8, this))
    }
}
