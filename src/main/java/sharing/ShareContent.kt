package sharing

import android.content.Context

/**
 * What a share is made from: the screen sharing it and the link shared, if any.
 */
class ShareContent(val context: Context, val url: String?)
