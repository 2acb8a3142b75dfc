package app.databinding

import android.widget.FrameLayout

/**
 * Views of R.layout.checkout_order_parcel_container: the root is itself the fragment container.
 */
class ContainerBinding(val root: FrameLayout, val fragmentContainer: FrameLayout)
