package app.obnedor.share

import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShareInstagramFeedCoroutine(private val viewModel: PurchaseSuccessViewModel) : suspend (CoroutineScope) -> Unit {

  // Resolves the share image, then hands the share intent over on the main dispatcher.
  override suspend fun invoke(scope: CoroutineScope) {
    // Throws NullPointerException if no image URI provider is set, so no intent is sent. The
    // lookup runs on the caller's dispatcher.
    val uri = viewModel.imageUriProvider!!.uriForDrawable(R.drawable.insta_feed_clean)
    withContext(Dispatchers.Main, ShareInstagramFeedIntent(viewModel, uri))
  }
}
