package app.obnedor.payment

import com.adyen.checkout.components.GenericComponentState

/**
 * The same pay button action as [PayClickAction].
 */
class ComponentSubmitAction(fragment: EmbeddedPaymentFragment, state: GenericComponentState<*>) :
    PayClickAction(fragment, state)
