package sharing

/**
 * The share buttons of the purchase success screen, set as each button's tag.
 */
enum class SharingButtonTag {
    FACEBOOK,
    SNAPCHAT,
    INSTAGRAM,
    TWITTER,
    OTHER
}
