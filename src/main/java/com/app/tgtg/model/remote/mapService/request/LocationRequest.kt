package com.app.tgtg.model.remote.mapService.request

/**
 * Body of searchLocation: the text of the place searched for.
 */
class LocationRequest(val query: String)
