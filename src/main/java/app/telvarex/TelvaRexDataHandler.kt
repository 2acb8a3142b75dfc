/*
 * Puts MoneySavedActivity into its content state for a MoneySavedResponse. It sets the same seven
 * views that ErrorStateHandler sets, each to the opposite visibility. It then stores and shows the
 * total and loads the monthly rows into the adapter.
 */
package app.telvarex

import android.view.View

import com.app.tgtg.activities.tabmorestuff.moneysaved.MoneySavedActivity
import com.app.tgtg.model.remote.user.response.MoneySavedResponse

import app.storage.ImpactStore as ImpactRepository
import app.util.AppHelpers

class TelvaRexDataHandler(
    private val activity: MoneySavedActivity,
) : (MoneySavedResponse) -> Unit {

    override fun invoke(telvaRex: MoneySavedResponse) {
        with(activity) {
            loadingDialog().hide()

            binding.recyclerView.setVisibility(View.VISIBLE)
            binding.errorView.setVisibility(View.GONE)
            binding.titleView.setVisibility(View.VISIBLE)
            binding.actionButton.setVisibility(View.VISIBLE)
            binding.imageView.setVisibility(View.VISIBLE)
            binding.shadowView.setVisibility(View.VISIBLE)
            binding.header.headerImage.setVisibility(View.GONE)
            // isAlive is checked because adding a listener to a dead ViewTreeObserver throws
            // IllegalStateException. A new one-shot ImageLayoutListener is added on every call.
            binding.imageView.viewTreeObserver.takeIf { it.isAlive }?.addOnGlobalLayoutListener(
                ImageLayoutListener(binding)
            )

            // telvaRexTotal must be non-null, or !! throws. The stored impact is read, updated and
            // written back before the header shows the total.
            telvaRex.telvaRexTotal!!.let { total ->
                ImpactRepository.saveImpact(ImpactRepository.getImpact().apply {
                    this.telvaRex = total
                })
                binding.header.headerText.text = AppHelpers.formatPrice(total, 1)
            }
            // An empty list leaves the adapter's previous rows in place and skips the scroll
            // reset.
            if (telvaRex.telvaRexList.isNotEmpty()) {
                telvaRex.telvaRexList.let { months ->
                    adapter.items = months
                    adapter.notifyDataSetChanged()
                }
                updateScrollPosition(0)
            }
        }
    }
}
