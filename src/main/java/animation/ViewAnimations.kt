package animation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.adyen.checkout.card.g_2

/**
 * A banner that shows for a while and hides itself; a tap hides it at once.
 */
class ViewAnimations @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    init {
        setOnClickListener(g_2(4, this))
    }

    /** Stops any running animation and hides the banner. */
    fun hide() {
        animate().cancel()
        visibility = View.GONE
    }
}
