package com.app.tgtg.model.remote.feedback

/**
 * The mood a user picks for a feedback; NONE before a pick.
 */
enum class FeedbackRating {
    NONE,
    HAPPY,
    NEUTRAL,
    SAD
}
