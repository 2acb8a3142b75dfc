/*
 * Shows the items as a RecyclerView built in code, one text row per item, and asks the view model
 * for the next page as scrolling nears the end. The view model's LiveData drive the view:
 * pageState is copied into the pageState field, loading goes to ObserverDispatcher, and items
 * replace the adapter's list. The first page is requested only when the view model holds no items
 * yet, so a recreated view keeps the list it already loaded.
 */
package app.listing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkout.LoadingDialog
import app.dispatch.ObserverDispatcher
import app.paging.PageState
import app.util.ItemHelper
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import paging.PagingCallback
import paging.PagingScrollListener

/**
 * A list of stores' items, loaded page by page; a loading dialog covers the list while a page
 * loads (see ObserverDispatcher, type 3).
 */
class ListingFragment : Fragment(), PagingCallback {

    private val viewModel: ListingViewModel by viewModels()

    /** The state of the page last asked for. */
    @JvmField
    var pageState: PageState? = null

    /**
     * The dialog is created on first use, because requireContext only works once the fragment is
     * attached.
     */
    @JvmField
    val loadingDialog: Lazy<LoadingDialog> = lazy { LoadingDialog(requireContext()) }

    lateinit var listView: View

    private val adapter = ItemAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layoutManager = LinearLayoutManager(requireContext())
        val list = RecyclerView(requireContext())
        list.id = R.id.itemList
        list.layoutManager = layoutManager
        list.adapter = adapter
        // isLastPage and isLoading read the view model, so the listener stops asking after a short
        // page or while a request is running.
        list.addOnScrollListener(object : PagingScrollListener(5, layoutManager, this) {
            override val isLastPage: Boolean
                get() = viewModel.lastPage
            override val isLoading: Boolean
                get() = viewModel.loading.value == true

            override fun loadMoreItems() {
                // Asks for one page past the last one requested. With no state yet it asks for
                // page 0, and after page 2 it asks for page 3.
                viewModel.loadPage((pageState?.page ?: -1) + 1)
            }
        })
        listView = list
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.pageState.observe(viewLifecycleOwner) { pageState = it }
        viewModel.loading.observe(viewLifecycleOwner, ObserverDispatcher(3, this))
        viewModel.items.observe(viewLifecycleOwner) { adapter.setItems(it) }
        if (viewModel.items.value.isNullOrEmpty()) viewModel.loadPage(0)
    }

    override fun onDestroyView() {
        // The dialog is dismissed only if it was created, so tearing down the view never creates a
        // dialog just to close it.
        if (loadingDialog.isInitialized()) loadingDialog.value.dismiss()
        super.onDestroyView()
    }

    override fun onPageChanged() {
    }

    private class ItemAdapter : RecyclerView.Adapter<ItemAdapter.Holder>() {
        class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

        private var items: List<Item> = emptyList()

        fun setItems(items: List<Item>) {
            this.items = items
            /**
             * The whole list is replaced, so every row is redrawn.
             */
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
            return Holder(view as TextView)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.text.text = ItemHelper.getItemName(holder.text.context, items[position])
        }
    }
}
