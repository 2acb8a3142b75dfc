package picker

/**
 * The move to the picked place stopped early: the place where the map stopped is the marked
 * location.
 */
class AnimationCancelledCallback(private val view: PaymentFragmentBase) : () -> Unit {
    override fun invoke() {
        view.updateMarkedLocation()
    }
}
