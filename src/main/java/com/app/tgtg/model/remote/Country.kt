package com.app.tgtg.model.remote

/**
 * A country the app offers, by ISO code and the name shown for it.
 */
class Country(
    val countryIso: String = "",
    val displayName: String = ""
)
