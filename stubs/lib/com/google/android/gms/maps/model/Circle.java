// Stand-in for the Google Maps SDK's Circle (play-services-maps): a circle on the map, kept in its map's list.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Circle {
    private static int nextId;

    private final String id = "ci" + nextId++;
    private final List<Circle> map;
    public final LatLng center;
    private final double radius;
    public final int strokeColor;

    public Circle(CircleOptions options, List<Circle> map) {
        this.center = options.center;
        this.radius = options.radius;
        this.strokeColor = options.strokeColor;
        this.map = map;
        map.add(this);
    }

    public String getId() {
        return id;
    }

    public double getRadius() {
        return radius;
    }

    public void remove() {
        map.remove(this);
    }
}
