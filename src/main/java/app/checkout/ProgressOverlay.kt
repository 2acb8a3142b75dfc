package app.checkout

/** The loading overlay under the name the checkout dialog uses. */
typealias ProgressOverlay = LoadingDialog
