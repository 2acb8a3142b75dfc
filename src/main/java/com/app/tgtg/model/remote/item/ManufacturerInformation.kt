package com.app.tgtg.model.remote.item

/**
 * Delivery details of a manufacturer item.
 */
class ManufacturerInformation(val estimatedDelivery: String? = null)
