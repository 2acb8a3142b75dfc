// Stand-in for the Google Maps SDK's CameraUpdateFactory (play-services-maps): the camera changes are computed
// with the Web Mercator math of Projection, zoom kept within [2, 21].
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.CameraChange;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(final LatLng latLng) {
        return new CameraUpdate(new CameraChange() {
            @Override
            public CameraPosition apply(CameraPosition current, int width, int height) {
                return new CameraPosition(latLng, current.zoom);
            }
        });
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate(new CameraChange() {
            @Override
            public CameraPosition apply(CameraPosition current, int width, int height) {
                return new CameraPosition(latLng, clamp(zoom));
            }
        });
    }

    /** Fits the bounds into the map's own size, less the padding on each side. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate(new CameraChange() {
            @Override
            public CameraPosition apply(CameraPosition current, int width, int height) {
                // The SDK throws IllegalStateException if this is applied before the map has had
                // layout; this stub fits into whatever size the map passes.
                return fit(bounds, width, height, padding);
            }
        });
    }

    /** Fits the bounds into a box of the given size in pixels, less the padding on each side. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int width, final int height, final int padding) {
        return new CameraUpdate(new CameraChange() {
            @Override
            public CameraPosition apply(CameraPosition current, int mapWidth, int mapHeight) {
                return fit(bounds, width, height, padding);
            }
        });
    }

    private static CameraPosition fit(LatLngBounds bounds, int width, int height, int padding) {
        double west = Projection.x(bounds.southwest.longitude, 256.0);
        double east = Projection.x(bounds.northeast.longitude, 256.0);
        double north = Projection.y(bounds.northeast.latitude, 256.0);
        double south = Projection.y(bounds.southwest.latitude, 256.0);
        // Bounds whose southwest longitude lies east of the northeast one are fitted the long way
        // round here; the SDK reads them as crossing the 180th meridian.
        double spanX = Math.abs(east - west);
        double spanY = Math.abs(south - north);
        double roomX = Math.max(1, width - 2 * padding);
        double roomY = Math.max(1, height - 2 * padding);
        double zoom = Math.min(
                spanX == 0 ? MAX_ZOOM : Math.log(roomX / spanX) / Math.log(2),
                spanY == 0 ? MAX_ZOOM : Math.log(roomY / spanY) / Math.log(2));
        LatLng center = new LatLng(
                Projection.latitude((north + south) / 2, 256.0),
                Projection.longitude((west + east) / 2, 256.0));
        return new CameraPosition(center, clamp((float) zoom));
    }

    private static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
