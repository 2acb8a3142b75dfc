package app.obnedor.payment

/**
 * Injects the dependencies of a [BaseFragment]; the application's component implements it.
 */
interface FragmentComponent {
    fun inject(fragment: BaseFragment)
}
