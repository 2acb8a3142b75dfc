package app.checkout

/** The user feedback sheet under the name its rating buttons use. */
typealias ListSheet = UserFeedbackBottomSheet
