package app.api

/**
 * An error the app finds in a reply itself: errorCode names it, errorMessageId is the string
 * resource to show, when there is one.
 */
class GenericError(val errorCode: Int, val errorMessageId: Int? = null) : Exception("error $errorCode")
