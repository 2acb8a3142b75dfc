package com.app.tgtg.model.remote.widgets.request

/**
 * JSON request body of ApiService; it carries only the fields the app reads or writes, none so far.
 */
class FavouriteWidgetRequest
