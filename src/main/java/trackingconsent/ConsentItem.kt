package trackingconsent

import androidx.annotation.StringRes

/**
 * A section of the tracking consent screen: header, description and the data it covers.
 */
class ConsentItem(
    val key: String,
    @StringRes val headerRes: Int,
    @StringRes val descriptionRes: Int,
    val options: ArrayList<ConsentOption>
)
