/*
 * Shows the money-saved list fed by MoneySavedViewModel. onCreate wires the RecyclerView, adapter,
 * scroll listener and action button, then observes three LiveData streams through handler objects
 * built with this activity, and calls load. The data and error streams carry one-shot Resources,
 * so each payload is handled once even when a rotation re-subscribes. Row taps open a dialog with
 * that month's figures, and info taps explain the count. The loading dialog is made on first use
 * and dismissed in onDestroy.
 */
package com.app.tgtg.activities.tabmorestuff.moneysaved

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.checkout.AlertDialogBuilder
import app.checkout.LoadingDialog
import app.telvarex.ErrorStateHandler
import app.telvarex.ItemClickCallback
import app.telvarex.LoadingStateHandler
import app.telvarex.TelvaRexAdapter
import app.telvarex.TelvaRexDataHandler
import app.telvarex.TelvaRexScrollListener
import app.util.AppHelpers
import app.util.PickupTimeFormatter
import bindings.MoneySavedBinding
import app.dispatch.SharedClickListener
import com.app.tgtg.R
import ui.BaseActivity

/**
 * The money-saved screen: the total saved, then month by month, and a button to save a bag.
 */
class MoneySavedActivity : BaseActivity(), ItemClickCallback {

    /**
     * Scoped to this activity, so it outlives a rotation, but load still runs on each onCreate.
     */
    val viewModel by viewModels<MoneySavedViewModel>()
    lateinit var binding: MoneySavedBinding
    val adapter = TelvaRexAdapter(this)
    /**
     * lateinit: updateScrollPosition must not be called before onCreate sets it.
     */
    lateinit var layoutManager: LinearLayoutManager
    private var loadingDialog: LoadingDialog? = null

    /** Created on first use. */
    fun loadingDialog(): LoadingDialog = loadingDialog ?: LoadingDialog(this).also { loadingDialog = it }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MoneySavedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(TelvaRexScrollListener(this))
        binding.actionButton.setOnClickListener(SharedClickListener(13, this))

        val loadingHandler = LoadingStateHandler(this)
        val dataHandler = TelvaRexDataHandler(this)
        val errorHandler = ErrorStateHandler(this)
        // Loading is a plain Boolean and is replayed on every observe, while the other two go
        // through getContentIfNotHandled, which gives the content once and null after that.
        viewModel.loading.observe(this) { loadingHandler(it) }
        viewModel.telvaRex.observe(this) { it.getContentIfNotHandled()?.let(dataHandler) }
        viewModel.errorResult.observe(this) { it.getContentIfNotHandled()?.let(errorHandler) }
        // Runs on every onCreate, so a rotation fetches the list again.
        viewModel.load()
    }

    /** Shows the list from row [position]. */
    fun updateScrollPosition(position: Int) {
        // No scroll when the row is already first on screen; with row 3 at the top, a call with 3
        // does nothing.
        if (layoutManager.findFirstVisibleItemPosition() != position) layoutManager.scrollToPosition(position)
    }

    /** Shows what the month's figures are. */
    override fun onItemClick(position: Int) {
        // The position indexes adapter.items directly, so a position outside the list throws.
        val month = adapter.items[position]
        AlertDialogBuilder(this).apply {
            title = PickupTimeFormatter.toFormattedMonthYear(month.month, month.year)
            // Four format arguments in this order: bag count, then original price, money spent and
            // money saved, each passed through formatPrice with 1.
            message = getString(
                R.string.money_saved_month_message,
                month.magicBagCount,
                AppHelpers.formatPrice(month.originalPrice, 1),
                AppHelpers.formatPrice(month.moneySpent, 1),
                AppHelpers.formatPrice(month.telvaRex, 1)
            )
        }.show()
    }

    /** Explains how the money saved is counted. */
    override fun onInfoClick(position: Int) {
        AlertDialogBuilder(this).apply {
            setTitle(R.string.money_saved_info_title)
            setMessage(R.string.money_saved_info_message)
        }.show()
    }

    override fun onDestroy() {
        // Dismisses the dialog only if it was ever made, before the activity goes away.
        loadingDialog?.dismiss()
        super.onDestroy()
    }
}
