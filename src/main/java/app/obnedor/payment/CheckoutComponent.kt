package app.obnedor.payment

import androidx.lifecycle.ViewModelProvider
import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel

/**
 * The hand-written component that fills the checkout sheets' dependencies: both sheets share the host
 * activity's checkout state.
 */
object CheckoutComponent : FragmentComponent, FragmentInjector {

    override fun inject(fragment: BaseFragment) {
        fragment.checkoutViewModel = checkoutState(fragment)
    }

    override fun injectFragment(fragment: EmbeddedPaymentFragment) {
        fragment.dataSource = checkoutState(fragment)
    }

    private fun checkoutState(fragment: androidx.fragment.app.Fragment): EmbeddedCheckoutViewModel =
        ViewModelProvider(fragment.requireActivity()).get(EmbeddedCheckoutViewModel::class.java)
}
