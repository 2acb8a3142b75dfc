package com.app.tgtg.model.remote.feedback

/**
 * Where in the app a feedback was given.
 */
enum class FeedbackContext {
    DEFAULT
}
