package com.app.tgtg.activities.login

import android.content.Intent
import android.os.Bundle
import app.login.continuations.retryStartupData
import app.util.SessionManager
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import loading.LoadingFragment
import store.UserStore
import ui.BaseActivity

/**
 * The launcher: shows the loading screen while it fetches the startup data, then opens the main
 * screen, or the login screen when there is no session. When the user of a stored session could
 * not be fetched, the loading screen offers to try again. The scope is not cancelled with the
 * screen, so a startup retry it started still finishes.
 */
class SplashActivity : BaseActivity(), CoroutineScope by MainScope(), LoadingFragment.Callback {

    private val loading: LoadingFragment
        get() = supportFragmentManager.findFragmentById(R.id.loading) as LoadingFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        start()
    }

    private fun start() {
        launch {
            retryStartupData(true)
            if (SessionManager.isLoggedIn() && UserStore.instance.user == null) {
                loading.setRetryVisible(true)
                return@launch
            }
            val next = if (SessionManager.isLoggedIn()) MainActivity::class.java else LoginActivity::class.java
            startActivity(Intent(this@SplashActivity, next))
            finish()
        }
    }

    override fun onRetry() {
        loading.setRetryVisible(false)
        start()
    }
}
