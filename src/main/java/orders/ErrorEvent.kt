package orders

/**
 * A failed order or payment request, as the checkout screens receive it.
 */
class ErrorEvent(val exception: Exception)
