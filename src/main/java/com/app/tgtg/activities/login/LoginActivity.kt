package com.app.tgtg.activities.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.viewModels
import animation.ViewAnimations
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.auth.LoginType
import app.dispatch.ObserverDispatcher
import app.work.EmailPollingWorker
import app.work.PollingWorkInfo
import com.app.tgtg.R
import com.app.tgtg.customview.MessageBarView
import com.facebook.AccessToken
import com.google.android.gms.auth.api.signin.GoogleSignIn
import ui.BaseActivity

/**
 * The login screen: email link, Google or Facebook.
 */
class LoginActivity : BaseActivity() {

    private val viewModel: LoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        findViewById<View>(R.id.btnEmailLogin).setOnClickListener {
            val email = findViewById<EditText>(R.id.emailInput).text.toString().trim()
            if (email.isNotEmpty()) viewModel.loginByEmail(email)
        }
        // Without a signed-in account or token from the provider nothing happens.
        findViewById<View>(R.id.btnGoogle).setOnClickListener {
            GoogleSignIn.getLastSignedInAccount(this)?.idToken?.let { viewModel.loginWithThirdParty(it, LoginType.GOOGLE_USER) }
        }
        findViewById<View>(R.id.btnFacebook).setOnClickListener {
            AccessToken.getCurrentAccessToken()?.token?.let { viewModel.loginWithThirdParty(it, LoginType.FACEBOOK_USER) }
        }

        viewModel.errorMessage.observe(this) {
            findViewById<TextView>(R.id.errorBannerText).setText(it)
            findViewById<ViewAnimations>(R.id.errorBanner).show()
        }
        viewModel.emailPolling.observe(this) { (email, pollingId) -> startPolling(email, pollingId) }
        // Once logged in, the splash screen fetches the user's data and opens the main screen.
        viewModel.loginCompleted.observe(this) {
            startActivity(Intent(this, SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            finish()
        }
    }

    private fun startPolling(email: String, pollingId: String) {
        findViewById<MessageBarView>(R.id.emailSentText).show(getString(R.string.login_email_sent))
        val request = OneTimeWorkRequest.Builder(EmailPollingWorker::class.java)
            .setInputData(workDataOf(EmailPollingWorker.KEY_EMAIL to email, EmailPollingWorker.KEY_POLLING_ID to pollingId))
            .build()
        val workManager = WorkManager.getInstance(applicationContext)
        workManager.enqueueUniqueWork(POLLING_WORK, ExistingWorkPolicy.REPLACE, request)
        // The work's info is null until the enqueued work is stored.
        val dispatcher = ObserverDispatcher(1, viewModel)
        workManager.getWorkInfoByIdLiveData(request.id).observe(this) { info -> info?.let { dispatcher.onChanged(PollingWorkInfo(it)) } }
    }

    companion object {
        private const val POLLING_WORK = "emailPolling"
    }
}
