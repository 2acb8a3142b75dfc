package browse

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout
import com.adyen.checkout.card.d_2

/**
 * The search box of the browse screen; a tap into it is tracked.
 */
class BrowseSearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val searchField = EditText(context)

    init {
        addView(searchField)
        searchField.onFocusChangeListener = d_2(this, 2)
    }
}
