package app.checkout

/** The feedback sheet's sent state: ShowResultAction. */
typealias FeedbackSentAction = ShowResultAction
