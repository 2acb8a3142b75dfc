/*
 * Converts between the map library's LatLng and the app's LatLngInfo field by field, and renders a
 * Drawable as a bitmap marker icon.
 */
package maputil

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import com.app.tgtg.model.remote.item.LatLngInfo
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng

fun LatLng.toInfo(): LatLngInfo = LatLngInfo(latitude, longitude)

fun LatLngInfo.toLatLng(): LatLng = LatLng(latitude, longitude)

/** Draws the drawable at its intrinsic size as a marker icon; no drawable gives the default pin. */
fun Drawable?.createBitmap(): BitmapDescriptor {
    if (this == null) return BitmapDescriptorFactory.defaultMarker()
    // Bitmap.createBitmap throws for a zero size, and drawables without an intrinsic size report
    // -1, so they get a 1×1 bitmap.
    val bitmap = Bitmap.createBitmap(
        intrinsicWidth.coerceAtLeast(1),
        intrinsicHeight.coerceAtLeast(1),
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    // The bounds match the bitmap, so the drawable fills it exactly.
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}
