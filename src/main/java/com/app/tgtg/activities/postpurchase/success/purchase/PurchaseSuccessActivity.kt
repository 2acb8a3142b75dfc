package com.app.tgtg.activities.postpurchase.success.purchase

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.databinding.PurchaseSuccessBinding
import app.dispatch.DispatchRunnable
import app.obnedor.payment.ChangeObserver
import app.obnedor.share.PurchaseSuccessTapDispatcher
import app.obnedor.share.PurchaseSuccessTapHandler
import app.obnedor.share.PurchaseSuccessTapRelay
import app.dispatch.ClickActionListener
import com.facebook.CallbackManager
import errors.ErrorUtils
import kotlinx.coroutines.launch
import sharing.ShareContent
import sharing.SharingButtonTag

/**
 * Shown after a purchase: offers sharing it; each share intent goes through the system chooser.
 */
class PurchaseSuccessActivity : AppCompatActivity(), DialogInterface.OnCancelListener {

    companion object {
        /** Request code of the share chooser. */
        const val REQUEST_CODE = 123

        /** The link shared to Facebook, Twitter and others. */
        const val EXTRA_SHARE_URL = "shareUrl"

        /** Delay before the buttons appear. */
        private const val BUTTONS_DELAY_MS = 1000L

        /** Any of the screen's exits: the screen closes. */
        @JvmStatic
        fun handleClick(activity: PurchaseSuccessActivity) {
            activity.finish()
        }
    }

    val viewModel by viewModels<PurchaseSuccessViewModel>()
    lateinit var binding: PurchaseSuccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PurchaseSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel.imageUriProvider = ShareImageProvider(applicationContext)
        viewModel.shareContent = ShareContent(this, intent.getStringExtra(EXTRA_SHARE_URL))
        viewModel.callbackManager = CallbackManager.Factory.create()
        listOf(
            binding.facebookButton to SharingButtonTag.FACEBOOK,
            binding.snapchatButton to SharingButtonTag.SNAPCHAT,
            binding.instagramButton to SharingButtonTag.INSTAGRAM,
            binding.twitterButton to SharingButtonTag.TWITTER,
            binding.otherButton to SharingButtonTag.OTHER
        ).forEach { (button, tag) ->
            button.tag = tag
            button.setOnClickListener(ClickActionListener(7, this))
        }
        viewModel.shareIntent.observe(this, ChangeObserver(3, this))
        lifecycleScope.launch {
            for (intent in viewModel.shareIntentEvent) viewModel.shareIntent.value = intent
        }
        ErrorUtils.setClickListener(binding.closeButton, PurchaseSuccessTapDispatcher(this))
        ErrorUtils.setClickListener(binding.doneButton, PurchaseSuccessTapHandler(this))
        ErrorUtils.setClickListener(binding.continueText, PurchaseSuccessTapRelay(this))
        binding.root.postDelayed(DispatchRunnable(14, binding), BUTTONS_DELAY_MS)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The chooser closed: the share is over, whichever way it went.
        if (requestCode == REQUEST_CODE) viewModel.onShareFinished()
        else viewModel.callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    /** The share sheet was closed without a choice. */
    override fun onCancel(dialog: DialogInterface?) {
        viewModel.onShareFinished()
    }
}
