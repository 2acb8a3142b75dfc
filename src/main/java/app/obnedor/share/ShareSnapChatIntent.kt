/*
 * Builds an image send intent for Snapchat's landing activity and passes it to shareIntentEvent.
 * ShareSnapChatCoroutine supplies the URI, resolved from the same drawable as the Instagram story.
 */
package app.obnedor.share

import android.content.Intent
import android.content.Intent.ACTION_SEND
import android.content.Intent.EXTRA_STREAM
import android.net.Uri
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel
import kotlinx.coroutines.CoroutineScope

class ShareSnapChatIntent(private val viewModel: PurchaseSuccessViewModel, private val uri: Uri) :
  suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // A null imageUriProvider throws here, so nothing is sent.
    viewModel.imageUriProvider!!
    viewModel.shareIntentEvent.send(Intent(ACTION_SEND).apply {
      type = "image/*"
      putExtra(EXTRA_STREAM, uri)
      // Sets an explicit component, so only that activity receives the intent.
      setClassName("com.snapchat.android", "com.snapchat.android.LandingPageActivity")
    })
  }
}
