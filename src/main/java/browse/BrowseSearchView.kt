package browse

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.FrameLayout
import app.dispatch.FocusChangeDispatcher

/**
 * The search box of the browse screen; a tap into it is tracked.
 */
class BrowseSearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val searchField = EditText(context)

    init {
        addView(searchField)
        searchField.onFocusChangeListener = FocusChangeDispatcher(this, 2)
    }
}
