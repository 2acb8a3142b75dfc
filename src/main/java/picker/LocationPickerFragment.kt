package picker

/**
 * Runs the location picker shown by [view]; [locationPicked] is set once the user picked a place.
 */
class LocationPickerFragment(view: PaymentFragmentBase) {
    @JvmField
    var view: PaymentFragmentBase = view

    @JvmField
    var locationPicked = false

    init {
        view.viewFragment = this
    }
}
