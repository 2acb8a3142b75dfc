// Stand-in for the Google Maps SDK's Projection (play-services-maps): Web Mercator screen/world conversion for
// the camera and map size it was made with (256 px tiles, no tilt or bearing).
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public LatLng fromScreenLocation(Point point) {
        double size = worldSize(camera.zoom);
        double x = x(camera.target.longitude, size) - width / 2.0 + point.x;
        double y = y(camera.target.latitude, size) - height / 2.0 + point.y;
        return new LatLng(latitude(y, size), longitude(x, size));
    }

    /**
     * The SDK's VisibleRegion also holds the four corner points; only the bounds are built here.
     */
    public VisibleRegion getVisibleRegion() {
        LatLng southWest = fromScreenLocation(new Point(0, height));
        LatLng northEast = fromScreenLocation(new Point(width, 0));
        return new VisibleRegion(new LatLngBounds(southWest, northEast));
    }

    static double worldSize(float zoom) {
        return 256.0 * Math.pow(2.0, zoom);
    }

    static double x(double longitude, double size) {
        return (longitude + 180.0) / 360.0 * size;
    }

    static double y(double latitude, double size) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
    }

    static double longitude(double x, double size) {
        return x / size * 360.0 - 180.0;
    }

    static double latitude(double y, double size) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size))));
    }
}
