package app.email

/**
 * Which call an email status came from.
 */
enum class EmailStatusApiSource {
    GET_STATUS,
    CHANGE_REQUEST
}
