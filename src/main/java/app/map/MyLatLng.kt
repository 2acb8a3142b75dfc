/*
 * Immutable latitude and longitude pair with data class value equality.
 */
package app.map

data class MyLatLng(
    val latitude: Double,
    val longitude: Double
) {
    override fun toString(): String = "MyLatLng(latitude=$latitude, longitude=$longitude)"
}
