package app.map2

/**
 * Equality compares both Doubles exactly, with no tolerance.
 */
data class LatLng2(
    val latitude: Double,
    val longitude: Double
) {
    override fun toString(): String = "MyLatLng(latitude=$latitude, longitude=$longitude)"
}
