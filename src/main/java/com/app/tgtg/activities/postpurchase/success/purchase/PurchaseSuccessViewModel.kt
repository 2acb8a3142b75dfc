package com.app.tgtg.activities.postpurchase.success.purchase

import analytics.Analytics
import analytics.TrackingEvent
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.obnedor.share.ShareSnapChatCoroutine
import com.facebook.CallbackManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import sharing.ShareContent

/**
 * State of the purchase success screen's sharing: the share intents to start and whether a share
 * is under way.
 */
class PurchaseSuccessViewModel : ViewModel() {

    /** Gives the share images' URIs; set by the screen. */
    var imageUriProvider: ShareImageProvider? = null

    /** Share intents built off the main thread; the screen passes each on to [shareIntent]. */
    val shareIntentEvent = Channel<Intent>(Channel.UNLIMITED)

    /** The share intent to offer in the system chooser. */
    val shareIntent = MutableLiveData<Intent>()

    val storyShared = MutableLiveData<Boolean>()

    val sharingInProgress = MutableLiveData<Boolean>()

    /** What is shared; set by the screen. */
    var shareContent: ShareContent? = null

    val shareStarted = MutableLiveData<Boolean>()

    val isLoading = MutableLiveData<Boolean>()

    /** Receives the Facebook share's activity result; set by the screen. */
    var callbackManager: CallbackManager? = null

    fun shareUrl(): String? = shareContent?.url

    /** A share ended, whichever way: nothing is in progress any more. */
    fun onShareFinished() {
        shareStarted.value = false
        isLoading.value = false
        sharingInProgress.value = false
    }

    /** Tracks a share to [network]. */
    fun trackShare(network: String) {
        Analytics.instance.track(TrackingEvent.ACTION_PURCHASE_SHARED, "Network", network)
    }

    /** Shares the purchase image to Snapchat. */
    suspend fun shareOnSnapchat() = coroutineScope {
        ShareSnapChatCoroutine(this@PurchaseSuccessViewModel).invoke(this)
    }
}
