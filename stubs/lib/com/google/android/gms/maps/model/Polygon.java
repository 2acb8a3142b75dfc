// Stand-in for the Google Maps SDK's Polygon (play-services-maps): a polygon on the map, kept in its map's list.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polygon {
    private final List<Polygon> map;
    public final List<LatLng> points;
    public final List<List<LatLng>> holes;
    public final int fillColor;
    public final float strokeWidth;

    public Polygon(PolygonOptions options, List<Polygon> map) {
        this.points = options.points;
        this.holes = options.holes;
        this.fillColor = options.fillColor;
        this.strokeWidth = options.strokeWidth;
        this.map = map;
        map.add(this);
    }

    public void remove() {
        map.remove(this);
    }
}
