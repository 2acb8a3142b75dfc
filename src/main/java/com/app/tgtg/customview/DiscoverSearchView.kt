/*
 * Inflates the search layout into this row and binds it. SearchTextWatcher gets the binding to
 * react to typing, and ClearSearchClick gets this view and the binding for the clear control.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import app.checkout.ClearSearchClick
import app.checkout.SearchTextWatcher
import app.databinding.SearchBinding
import com.app.tgtg.R

/**
 * Discover's search box: a text field with a clear control that shows while there is text.
 */
class DiscoverSearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val binding: SearchBinding

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        LayoutInflater.from(context).inflate(R.layout.discover_search_view, this, true)
        // Binds to this view, because inflate attached the layout's children here.
        binding = SearchBinding.bind(this)
        (binding.searchText as EditText).addTextChangedListener(SearchTextWatcher(binding))
        binding.clearSearchContainer.setOnClickListener(ClearSearchClick(this, binding))
    }
}
