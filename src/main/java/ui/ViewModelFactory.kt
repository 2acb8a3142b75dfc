package ui

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.repository.coroutines.PaymentProcessor
import app.util.SessionManager
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.activities.itemview.ItemViewViewModel
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsViewModel
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailViewModel
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileViewModel
import repository.VoucherRepository

/**
 * Creates the view models whose constructors take repositories; any other view model is built by
 * its no-argument constructor.
 */
class ViewModelFactory(owner: SavedStateRegistryOwner, defaultArgs: Bundle?) :
    AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        val model: ViewModel = when (modelClass) {
            ProfileViewModel::class.java -> ProfileViewModel(SessionManager, PaymentProcessor())
            VoucherDetailViewModel::class.java -> VoucherDetailViewModel(handle, VoucherRepository())
            ItemViewViewModel::class.java -> ItemViewViewModel(handle)
            ManufacturerItemDetailsViewModel::class.java -> ManufacturerItemDetailsViewModel(handle)
            EmbeddedCheckoutViewModel::class.java -> EmbeddedCheckoutViewModel(handle)
            PaymentViewModel::class.java -> PaymentViewModel(handle)
            else -> modelClass.getConstructor().newInstance()
        }
        return modelClass.cast(model)!!
    }
}
