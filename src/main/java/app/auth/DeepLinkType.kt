package app.auth

/**
 * The third-party login continuation's name for the login type.
 */
typealias DeepLinkType = LoginType
