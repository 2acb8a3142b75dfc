package presets

import com.app.tgtg.R
import trackingconsent.ConsentOption

/**
 * The consent options every user has, as they are collected whatever the user chooses.
 */
object ConsentDefaults {
    @JvmStatic
    fun createBasicData() = ConsentOption("BASIC_DATA", R.string.privacy_tracking_consent_basic_data)

    @JvmStatic
    fun createTechnical() = ConsentOption("TECHNICAL", R.string.privacy_tracking_consent_technical)
}
