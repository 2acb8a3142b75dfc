package app.auth

/**
 * How the user logs in.
 */
enum class LoginType {
    EMAIL_USER,
    GOOGLE_USER,
    FACEBOOK_USER
}
