package com.app.tgtg.activities.login

import android.content.Intent
import android.os.Bundle
import app.login.continuations.retryStartupData
import app.util.SessionManager
import com.app.tgtg.activities.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import ui.BaseActivity

/**
 * The launcher: fetches the startup data, then opens the main screen, or the login screen when
 * there is no session. The scope is not cancelled with the screen, so a startup retry it started
 * still finishes.
 */
class SplashActivity : BaseActivity(), CoroutineScope by MainScope() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launch {
            retryStartupData(true)
            val next = if (SessionManager.isLoggedIn()) MainActivity::class.java else LoginActivity::class.java
            startActivity(Intent(this@SplashActivity, next))
            finish()
        }
    }
}
