package com.app.tgtg.model.remote.item.requests

/**
 * Body of setItemFavorite: whether the item is to be a favourite.
 */
class SetFavoriteRequest(val isFavorite: Boolean)
