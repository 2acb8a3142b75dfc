package app.obnedor.share

import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShareSnapChatCoroutine(private val viewModel: PurchaseSuccessViewModel) : suspend (CoroutineScope) -> Unit {

  // Resolves the share image, then hands the share intent over on the main dispatcher.
  override suspend fun invoke(scope: CoroutineScope) {
    // Throws NullPointerException if no provider is set. Uses the same story drawable as the
    // Instagram story share.
    val uri = viewModel.imageUriProvider!!.uriForDrawable(R.drawable.insta_story_clean)
    withContext(Dispatchers.Main, ShareSnapChatIntent(viewModel, uri))
  }
}
