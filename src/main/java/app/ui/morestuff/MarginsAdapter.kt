package app.ui.morestuff

import androidx.core.graphics.Insets

/**
 * Hands the main screen's margins (its window insets) to a screen, with offset added to the top
 * and bottom margin.
 */
class MarginsAdapter(val offset: Int, private val onMargins: (Insets) -> Unit) {
    fun apply(margins: Insets) {
        onMargins(Insets.of(margins.left, margins.top + offset, margins.right, margins.bottom + offset))
    }
}
