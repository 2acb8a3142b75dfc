/*
 * Shows each pre-inflated OrderSection view as one row and binds the current order to it. Every
 * distinct section gets its own view type, so each row always shows that section's own view.
 */
package app.order

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ordersections.OrderSection
import com.app.tgtg.model.remote.Order

/**
 * The order screen's list: one row per section, each showing [order].
 */
class OrderAdapter : RecyclerView.Adapter<OrderAdapter.SectionHolder>() {

    class SectionHolder(view: View) : RecyclerView.ViewHolder(view)

    @JvmField
    var order: Order? = null

    @JvmField
    var sections: ArrayList<OrderSection> = ArrayList()

    /** Every section ever shown; a section's index here is its view type. */
    private val viewTypes = ArrayList<OrderSection>()

    fun setSections(sections: ArrayList<OrderSection>) {
        this.sections = sections
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = sections.size

    override fun getItemViewType(position: Int): Int {
        val section = sections[position]
        // A section gets the next index the first time it is seen and keeps it. For example,
        // showing A,B and later B,C gives A=0, B=1, C=2.
        if (!viewTypes.contains(section)) viewTypes.add(section)
        return viewTypes.indexOf(section)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionHolder {
        // Each view type stands for one existing view, which must be detached from any former
        // parent before a holder can take it.
        val view = viewTypes[viewType].view
        (view.parent as? ViewGroup)?.removeView(view)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return SectionHolder(view)
    }

    override fun onBindViewHolder(holder: SectionHolder, position: Int) {
        // Nothing is bound while order is null.
        order?.let { sections[position].bind(it) }
    }
}
