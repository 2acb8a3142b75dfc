package com.app.tgtg.model.remote.item.response

/**
 * Reply of listItems: the page's items.
 */
class ListItemResponse(val items: List<Item> = emptyList())
