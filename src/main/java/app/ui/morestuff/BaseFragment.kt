package app.ui.morestuff

import analytics.Analytics.ScreenName
import androidx.fragment.app.Fragment

/**
 * Base of the main screen's tab fragments; each names the screen it is tracked as.
 */
abstract class BaseFragment : Fragment() {
    abstract fun getTrackingScreen(): ScreenName
}
