package com.app.tgtg.activities.storesignup

import android.os.Bundle
import ui.BaseActivity

/**
 * The store sign-up, which starts with choosing the store's country (StoreSignupCountryFragment,
 * made by its class name as the fragment manager makes restored fragments).
 */
class StoreSignupActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, COUNTRY_FRAGMENT)
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, fragment)
                .commit()
        }
    }

    companion object {
        private const val COUNTRY_FRAGMENT = "com.app.tgtg.activities.storesignup.StoreSignupCountryFragment"
    }
}
