/*
 * Passes each non-null Impact it receives to the fragment's showImpact and ignores null values.
 */
package app.ui.morestuff

import com.app.tgtg.model.remote.user.response.Impact

class ImpactCallback(val fragment: MoreStuffFragment) : (Impact?) -> Unit {
    override fun invoke(impact: Impact?) {
        if (impact != null) {
            fragment.showImpact(impact)
        }
    }
}
