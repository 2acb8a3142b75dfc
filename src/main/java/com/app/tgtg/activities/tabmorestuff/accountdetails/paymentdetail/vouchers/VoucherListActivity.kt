/*
 * Shows the user's vouchers in a list under a button that opens the add-voucher screen. The views
 * are built once in onCreate, while the vouchers are fetched in onResume, so returning from adding
 * one reloads them. Each load swaps in a new adapter whose row taps open the voucher's detail
 * screen, passing its id as the extra "voucherId".
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ServiceLocator
import app.util.ItemHelper
import app.voucher.VoucherAdapter
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import com.app.tgtg.model.remote.voucher.request.VoucherListRequest
import kotlinx.coroutines.launch
import ui.BaseActivity
import xj.ItemAdapter

/** The user's vouchers; a tap opens the voucher. */
class VoucherListActivity : BaseActivity() {

    /**
     * Set in onCreate, which runs before each onResume that gives it an adapter.
     */
    private lateinit var list: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screen_with_back)
        findViewById<TextView>(R.id.screenTitle).setText(R.string.vouchers_title)
        findViewById<View>(R.id.backButton).setOnClickListener { onBackPressed() }
        list = RecyclerView(this).apply { layoutManager = LinearLayoutManager(this@VoucherListActivity) }
        val content = findViewById<LinearLayout>(R.id.screenContent)
        content.addView(Button(this).apply {
            setText(R.string.add_voucher_button)
            setOnClickListener { startActivity(Intent(this@VoucherListActivity, AddVoucherActivity::class.java)) }
        })
        content.addView(list)
    }

    /** Loaded on each return, so a voucher just added shows. */
    override fun onResume() {
        super.onResume()
        launch {
            try {
                val api = (ServiceLocator.instance ?: ServiceLocator(true).also { ServiceLocator.instance = it }).apiService
                val rows = api.listVouchers(VoucherListRequest()).vouchers.map { VoucherAdapter(it) }
                list.adapter = ItemAdapter(rows) {
                    // VoucherDetailActivity reads this extra back through its view model's
                    // SavedStateHandle, so the key must match there.
                    startActivity(Intent(this@VoucherListActivity, VoucherDetailActivity::class.java).putExtra("voucherId", it.voucher.id))
                }
            } catch (e: Exception) {
                // On failure the adapter from the last good load, if there is one, stays in place.
                ItemHelper.showError(this@VoucherListActivity, e)
            }
        }
    }
}
