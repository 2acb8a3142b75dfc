package sharing

import android.graphics.drawable.Drawable

/**
 * An installed app activity that can take a share: its icon, its label and the activity's class
 * name.
 */
data class ShareAppInfo(val icon: Drawable, val label: String, val activityName: String)
