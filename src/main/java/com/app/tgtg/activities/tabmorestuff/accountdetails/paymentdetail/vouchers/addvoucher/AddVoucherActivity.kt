/*
 * Sends the typed voucher code to the server and closes on success. The button reads the field,
 * trims it and hands it to addVoucher, which ignores an empty code and otherwise calls the API in
 * the lifecycle scope.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.api.ServiceLocator
import app.databinding.AddVoucherBinding
import app.ui.listeners.DeferredActionRunnable
import app.util.ItemHelper
import com.app.tgtg.model.remote.voucher.request.AddVoucherRequest
import kotlinx.coroutines.launch

/**
 * Add a voucher by its code. The code field is focused with the keyboard up when the screen
 * opens; an added voucher closes the screen with RESULT_OK.
 */
class AddVoucherActivity : AppCompatActivity() {

    lateinit var binding: AddVoucherBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddVoucherBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnAddVoucher.setOnClickListener { addVoucher(binding.voucherCodeInput.text.toString().trim()) }
        // Posting to the input makes the DeferredActionRunnable, made with 7 and this activity,
        // run on the UI thread after this onCreate returns and the field is attached.
        binding.voucherCodeInput.post(DeferredActionRunnable(7, this))
    }

    private fun addVoucher(code: String) {
        if (code.isEmpty()) return
        lifecycleScope.launch {
            try {
                val locator = ServiceLocator.instance ?: ServiceLocator(true).also { ServiceLocator.instance = it }
                locator.api.addVoucher(AddVoucherRequest(code))
                // The result is set before finish so the calling screen receives RESULT_OK; a
                // failed call shows the error and leaves the screen open for another try.
                setResult(Activity.RESULT_OK)
                finish()
            } catch (e: Exception) {
                ItemHelper.showError(this@AddVoucherActivity, e)
            }
        }
    }
}
