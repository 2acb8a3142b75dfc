// Stand-in for the Google Maps SDK's Marker (play-services-maps): a marker on the map, kept in its map's list.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> map;
    public final LatLng position;
    public final BitmapDescriptor icon;
    public boolean infoWindowShown;

    public Marker(MarkerOptions options, List<Marker> map) {
        if (options.position == null) {
            throw new IllegalArgumentException("no position");
        }
        this.position = options.position;
        this.icon = options.icon;
        this.map = map;
        map.add(this);
    }

    public void remove() {
        map.remove(this);
    }
}
