/*
 * Lists the user's payment methods, one text row each, under a button that opens the vouchers. On
 * create the screen wires its back button and observes errorCode with a ChangeObserver made with 4
 * and this activity, then fetches the methods in the lifecycle scope. Once the rows are added, the
 * response's state is posted to errorCode, which hands it to that observer. Each of the two nested
 * listeners closes the screen when invoked.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.api.ServiceLocator
import app.obnedor.payment.ChangeObserver
import app.util.ItemHelper
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.VoucherListActivity
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import kotlinx.coroutines.launch

/**
 * The user's payment methods; a list state that tells why there are none is shown as an alert.
 */
class PaymentDetailActivity : AppCompatActivity() {

    /** The list's error code, e.g. "USER_COUNTRY_NOT_SUPPORTED". */
    val errorCode = MutableLiveData<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screen_with_back)
        findViewById<TextView>(R.id.screenTitle).setText(R.string.payment_detail_title)
        findViewById<View>(R.id.backButton).setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        errorCode.observe(this, ChangeObserver(4, this))
        findViewById<LinearLayout>(R.id.screenContent).addView(Button(this).apply {
            setText(R.string.vouchers_title)
            setOnClickListener { startActivity(Intent(this@PaymentDetailActivity, VoucherListActivity::class.java)) }
        })
        loadPaymentMethods()
    }

    private fun loadPaymentMethods() {
        val content = findViewById<LinearLayout>(R.id.screenContent)
        lifecycleScope.launch {
            try {
                // Reuses the shared ServiceLocator, or builds one and stores it so later callers
                // get the same instance.
                val locator = ServiceLocator.instance ?: ServiceLocator(true).also { ServiceLocator.instance = it }
                val response = locator.api.listPaymentMethods(PaymentMethodsRequest())
                // A null list adds no rows; each row shows the card identifier, else the payment
                // type's name, else nothing.
                response.paymentMethods.orEmpty().forEach { method ->
                    content.addView(TextView(this@PaymentDetailActivity).apply {
                        text = method.cardIdentifier ?: method.paymentType?.name
                    })
                }
                // Set after the rows, so the observer reacts with the list already shown; a failed
                // call never reaches here and leaves errorCode unset.
                errorCode.value = response.state
            } catch (e: Exception) {
                // Any exception from the call or from building the rows is shown as an error, and
                // the screen stays open.
                ItemHelper.showError(this@PaymentDetailActivity, e)
            }
        }
    }

    /** OK on "country not supported": the screen closes. */
    class PaymentDetailCountryListener(private val activity: PaymentDetailActivity) : () -> Unit {
        override fun invoke() = activity.finish()
    }

    /** OK on "no payment methods available": the screen closes. */
    class PaymentDetailNoMethodsListener(private val activity: PaymentDetailActivity) : () -> Unit {
        override fun invoke() = activity.finish()
    }
}
