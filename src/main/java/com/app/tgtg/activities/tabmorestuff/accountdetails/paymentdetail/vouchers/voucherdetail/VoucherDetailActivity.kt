/*
 * Shows one voucher. An info button is added at once, and the voucher's name is fetched through
 * the view model's repository using the "voucherId" from its SavedStateHandle, which by default
 * holds the intent's extras, where VoucherListActivity puts it. The info button opens a centered
 * popup whose close button gets a ClickDispatcher made with 5 and the popup.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.viewModels
import app.obnedor.payment.ClickDispatcher
import app.util.ItemHelper
import com.app.tgtg.R
import kotlinx.coroutines.launch
import ui.BaseActivity

/**
 * A voucher's screen: its name from the server; its info button opens a popup that its own button closes.
 */
class VoucherDetailActivity : BaseActivity() {

    val viewModel by viewModels<VoucherDetailViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screen_with_back)
        findViewById<TextView>(R.id.screenTitle).setText(R.string.voucher_detail_title)
        findViewById<View>(R.id.backButton).setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        val infoButton = Button(this).apply { setText(R.string.voucher_detail_info) }
        val content = findViewById<LinearLayout>(R.id.screenContent)
        content.addView(infoButton)
        launch {
            try {
                // A missing "voucherId" makes the !! throw inside the try, so it is shown as an
                // error just like a failed fetch.
                val details = viewModel.voucherRepository.getVoucherDetails(viewModel.savedStateHandle.get<String>("voucherId")!!)
                // Inserted at index 0 so the name sits above the info button, which was added
                // before the fetch finished.
                content.addView(TextView(this@VoucherDetailActivity).apply { text = details.name }, 0)
            } catch (e: Exception) {
                ItemHelper.showError(this@VoucherDetailActivity, e)
            }
        }
        infoButton.setOnClickListener { showInfo(it) }
    }

    private fun showInfo(anchor: View) {
        val content = layoutInflater.inflate(R.layout.voucher_info_popup, null)
        // The last argument makes the popup focusable, so it takes key input such as Back while
        // shown.
        val popup = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        content.findViewById<View>(R.id.closeButton).setOnClickListener(ClickDispatcher(5, popup))
        popup.showAtLocation(anchor, Gravity.CENTER, 0, 0)
    }
}
