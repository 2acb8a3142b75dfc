package picker

/**
 * The map reached the picked place: the place is the marked location, and the map shows it.
 */
class AnimationFinishedCallback(private val view: PaymentFragmentBase) : () -> Unit {
    override fun invoke() {
        view.updateMarkedLocation()
    }
}
