package com.app.tgtg.model.remote.mapService.response

/**
 * Reply of reverseLookup: the name of the place at the position.
 */
class ReverseLookupResponse(val city: String? = null)
