package com.app.tgtg.model.remote.mapService

/**
 * Body of reverseLookup: a position in degrees.
 */
class GeoLocation(val latitude: Double, val longitude: Double)
