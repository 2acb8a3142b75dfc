/*
 * Passes the first visible row to MoneySavedActivity.updateScrollPosition each time list scrolling
 * settles.
 */
package app.telvarex

import androidx.recyclerview.widget.RecyclerView

import com.app.tgtg.activities.tabmorestuff.moneysaved.MoneySavedActivity

class TelvaRexScrollListener(
    private val activity: MoneySavedActivity,
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // 0: scrolling has come to rest
        if (newState == 0) {
            // A negative result, as when no row is visible, is not passed on.
            if (activity.layoutManager.findFirstVisibleItemPosition() >= 0) {
                activity.updateScrollPosition(activity.layoutManager.findFirstVisibleItemPosition())
            }
        }
    }
}
