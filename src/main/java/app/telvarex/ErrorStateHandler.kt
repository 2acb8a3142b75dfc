/*
 * Switches MoneySavedActivity into its error layout for a ResultFlow. It hides the loading dialog,
 * hides the list and the views around it, shows the header image and passes the result to
 * errorView to display.
 */
package app.telvarex

import android.view.View

import com.app.tgtg.activities.tabmorestuff.moneysaved.MoneySavedActivity

import errors.ResultFlow

class ErrorStateHandler(
    private val activity: MoneySavedActivity,
) : (ResultFlow) -> Unit {

    override fun invoke(result: ResultFlow) {
        with(activity) {
            loadingDialog().hide()

            binding.recyclerView.setVisibility(View.GONE)
            binding.errorView.setVisibility(View.VISIBLE)
            binding.titleView.setVisibility(View.GONE)
            binding.actionButton.setVisibility(View.GONE)
            binding.imageView.setVisibility(View.GONE)
            binding.shadowView.setVisibility(View.GONE)
            binding.header.headerImage.setVisibility(View.VISIBLE)
            binding.errorView.showError(result)
        }
    }
}
