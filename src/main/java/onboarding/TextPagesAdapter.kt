/*
 * Shows an array of strings as pages of full-size, centred TextViews, one page per entry; the
 * holder keeps its TextView, so binding only sets the text.
 */
package onboarding

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Pager pages that each show one text, centred.
 */
class TextPagesAdapter(private val pages: Array<String>) : RecyclerView.Adapter<TextPagesAdapter.PageHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PageHolder(TextView(parent.context).apply {
        // Each page fills its parent, so the text centres on the whole page.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        gravity = Gravity.CENTER
    })

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        holder.text.text = pages[position]
    }

    /**
     * The page count is the array size, so an empty array gives no pages.
     */
    override fun getItemCount() = pages.size

    class PageHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
