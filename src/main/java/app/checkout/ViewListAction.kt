/*
 * Action that passes its fixed list of views to ItemHelper.showViews.
 */
package app.checkout

import android.view.View
import app.util.ItemHelper

class ViewListAction(private val views: List<View>) : () -> Unit {
    override fun invoke() {
        ItemHelper.showViews(views)
    }
}
