package com.app.tgtg.model.remote.feedback.request

/**
 * Body of sendFeedback.
 */
class UserFeedbackRequest(
    val userId: String?,
    val feedbackRating: String,
    val feedbackContext: String,
    val experiment: String,
    val feedback: String
)
