/*
 * Text watcher that shows the clear-search container only while the search text is non-empty. The
 * other two callbacks do nothing.
 */
package app.checkout

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.SearchBinding

class SearchTextWatcher(private val binding: SearchBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable leaves visibility as it is. Typing "a" shows the container, and deleting
        // it hides the container again.
        if (s != null) (binding.clearSearchContainer as ConstraintLayout).visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE
    }
}
