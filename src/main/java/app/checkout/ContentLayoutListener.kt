package app.checkout

/**
 * The positive path's layout listener: grows the sheet to at least the peek height once laid out,
 * then reveals the prepared views. It is the same step as LayoutScrollListener.
 */
typealias ContentLayoutListener = LayoutScrollListener
