/*
 * Wires the privacy buttons to the view model and shows its results. Tracking consent opens its
 * own screen. The data-request and delete-account buttons share one ClickActionListener, and each
 * first sets the view model's isDeleteRequest so that whatever the listener triggers can tell the
 * two apart. A completed data request shows the banner, and any request failure is shown as an
 * error.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.listeners.DeferredActionRunnable
import app.util.ItemHelper
import app.dispatch.SharedClickListener
import app.dispatch.ClickActionListener
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentActivity
import databinding.PrivacyActionBinding
import ui.BaseActivity

/**
 * The privacy screen: tracking consent, a request for the user's data, deleting the account.
 */
class PrivacyActionActivity : BaseActivity() {

    val viewModel by viewModels<PrivacyActionViewModel>()
    lateinit var binding: PrivacyActionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PrivacyActionBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        binding.toolbar.toolbarTitle.setText(R.string.profile_privacy)
        binding.toolbar.backButton.setOnClickListener(SharedClickListener(11, this))
        binding.btnTrackingConsent.setOnClickListener {
            startActivity(Intent(this, TrackingConsentActivity::class.java))
        }
        val action = ClickActionListener(11, this)
        // The flag must be set before onClick, because the same listener instance serves both
        // buttons.
        binding.btnRequestData.setOnClickListener { viewModel.isDeleteRequest = false; action.onClick(it) }
        binding.btnDeleteAccount.setOnClickListener { viewModel.isDeleteRequest = true; action.onClick(it) }
        // The confirmation shows for 3 s, then fades away.
        viewModel.dataRequested.observe(this) {
            findViewById<ConstraintLayout>(R.id.requestedBanner).apply {
                visibility = View.VISIBLE
                // Posted so the DeferredActionRunnable, made with 1 and the banner, runs after the
                // banner has become visible.
                post(DeferredActionRunnable(1, this))
            }
        }
        viewModel.requestError.observe(this) { ItemHelper.showError(this, it) }
    }
}
