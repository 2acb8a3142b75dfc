package app.obnedor.payment

/**
 * Builds log messages for errors that are only logged.
 */
object ErrorMessages {
    /** Appends the error to the message started in [builder] and returns the whole text. */
    @JvmStatic
    fun append(error: Throwable, builder: StringBuilder): String = builder.append(error).toString()
}
