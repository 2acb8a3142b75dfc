package com.app.tgtg.model.remote.manufacturer.response

import com.app.tgtg.model.remote.item.response.Item

/**
 * JSON reply of ApiService: the manufacturer items on offer.
 */
class ManufacturerItemsResponse(val items: List<Item> = emptyList())
