/*
 * Builds an image send intent aimed at Instagram's share handler and passes it to the view model's
 * shareIntentEvent. ShareInstagramFeedCoroutine resolves the URI and runs this step on the main
 * dispatcher.
 */
package app.obnedor.share

import android.content.ComponentName
import android.content.Intent
import android.content.Intent.ACTION_SEND
import android.content.Intent.EXTRA_STREAM
import android.net.Uri
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel
import kotlinx.coroutines.CoroutineScope

class ShareInstagramFeedIntent(private val viewModel: PurchaseSuccessViewModel, private val uri: Uri) :
  suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // A null imageUriProvider throws NullPointerException here, so no intent is sent.
    viewModel.imageUriProvider!!
    viewModel.shareIntentEvent.send(Intent(ACTION_SEND).apply {
      type = "image/*"
      putExtra(EXTRA_STREAM, uri)
      `package` = "com.instagram.android"
      // The explicit component picks that exact activity rather than letting the system choose a
      // target.
      component = ComponentName("com.instagram.android",
        "com.instagram.share.handleractivity.ShareHandlerActivity")
    })
  }
}
