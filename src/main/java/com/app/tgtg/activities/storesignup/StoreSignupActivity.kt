package com.app.tgtg.activities.storesignup

import android.os.Bundle
import ui.BaseActivity

/**
 * The store sign-up, which starts with choosing the store's country.
 */
class StoreSignupActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, StoreSignupCountryFragment())
                .commit()
        }
    }
}
