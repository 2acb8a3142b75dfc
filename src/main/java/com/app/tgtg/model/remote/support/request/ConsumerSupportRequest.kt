package com.app.tgtg.model.remote.support.request

/**
 * JSON request body of ApiService; it carries only the fields the app reads or writes, none so far.
 */
class ConsumerSupportRequest
