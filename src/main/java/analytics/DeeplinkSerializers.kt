package analytics

/** The lists an item can be seen in, as reported with the item. */
enum class DeeplinkSerializers {
    FAVORITE_LIST
}
