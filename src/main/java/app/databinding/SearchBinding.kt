package app.databinding

import android.view.View

/**
 * Views of R.layout.discover_search_view: the text field and the clear control around its icon.
 */
class SearchBinding(val root: View, val searchText: View, val clearSearchContainer: View) {
    companion object {
        fun bind(root: View) = SearchBinding(
            root,
            root.findViewById(com.app.tgtg.R.id.searchText),
            root.findViewById(com.app.tgtg.R.id.clearSearchContainer)
        )
    }
}
