package app.favorites

import androidx.fragment.app.Fragment
import util.ScreenNavigator

/**
 * Base of a main-screen tab fragment; names the tab it is shown in.
 */
abstract class BaseFragment : Fragment() {
    abstract val screenType: ScreenNavigator.ScreenType
}
