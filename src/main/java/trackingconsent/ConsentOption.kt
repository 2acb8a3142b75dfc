package trackingconsent

import androidx.annotation.StringRes

/**
 * One kind of data a consent section covers.
 */
class ConsentOption(val key: String, @StringRes val titleRes: Int)
