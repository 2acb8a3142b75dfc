package com.app.tgtg.model.remote.mapService.response

import com.app.tgtg.model.remote.mapService.Locations

/**
 * Reply of searchLocation: the places matching the text.
 */
class SearchLocationResponse(val locations: List<Locations> = emptyList())
