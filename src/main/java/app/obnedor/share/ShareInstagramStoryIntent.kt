/*
 * Builds an Instagram story intent with the image as its data and passes it to shareIntentEvent.
 * ShareInstagramStoryCoroutine supplies the URI on the main dispatcher.
 */
package app.obnedor.share

import android.content.Intent
import android.net.Uri
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel
import kotlinx.coroutines.CoroutineScope

class ShareInstagramStoryIntent(private val viewModel: PurchaseSuccessViewModel, private val uri: Uri) :
  suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // A null imageUriProvider throws here, so nothing is sent.
    viewModel.imageUriProvider!!
    viewModel.shareIntentEvent.send(Intent("com.instagram.share.ADD_TO_STORY").apply {
      // Data and type are set together because setting the type alone clears the data.
      setDataAndType(uri, "image/*")
      // Gives the receiving app read access to the content URI.
      flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
      `package` = "com.instagram.android"
    })
  }
}
