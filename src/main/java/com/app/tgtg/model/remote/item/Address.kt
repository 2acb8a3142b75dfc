package com.app.tgtg.model.remote.item

/**
 * A postal address.
 */
class Address(val streetAddress: String? = null)
