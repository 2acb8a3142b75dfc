/*
 * Inflates the purchase success screen and gathers its views: the close button, and a delayed
 * container holding the share, done and continue controls. Fields are @JvmField, so Java reads
 * them directly without getters.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R

/**
 * Binding of layout purchase_success: the close button, and [delayedView] with the share buttons,
 * the done button and the continue link, shown a moment after the screen opens.
 */
class PurchaseSuccessBinding private constructor(
    @JvmField val root: View,
    @JvmField val closeButton: ImageButton,
    @JvmField val delayedView: LinearLayout,
    @JvmField val doneButton: Button,
    @JvmField val continueText: TextView,
    @JvmField val facebookButton: Button,
    @JvmField val snapchatButton: Button,
    @JvmField val instagramButton: Button,
    @JvmField val twitterButton: Button,
    @JvmField val otherButton: Button
) {
    companion object {
        /**
         * Static for Java callers; with the constructor private, this is the sole way to build the
         * binding.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PurchaseSuccessBinding {
            val root = inflater.inflate(R.layout.purchase_success, null, false)
            // Five share buttons share the Button type with done, so swapping two arguments here
            // compiles and wires a click to the wrong button.
            return PurchaseSuccessBinding(
                root,
                root.findViewById(R.id.closeButton),
                root.findViewById(R.id.delayedView),
                root.findViewById(R.id.doneButton),
                root.findViewById(R.id.continueText),
                root.findViewById(R.id.facebookButton),
                root.findViewById(R.id.snapchatButton),
                root.findViewById(R.id.instagramButton),
                root.findViewById(R.id.twitterButton),
                root.findViewById(R.id.otherButton)
            )
        }
    }
}
