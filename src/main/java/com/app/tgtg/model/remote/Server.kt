package com.app.tgtg.model.remote

/**
 * One backend environment: its display name and base URL (ending in '/').
 */
class Server(
    val name: String = "",
    val url: String = ""
)
