/*
 * Builds a CardView in the app theme and checks that text typed into its five fields reaches its
 * values and that a click on the second brand logo sets selectedBrand.
 */
package com.adyen.checkout.card

import android.view.ContextThemeWrapper
import com.app.tgtg.App
import com.app.tgtg.R
import org.junit.Assert.assertEquals
import org.junit.Test
import testing.AppTest

class CardViewTest : AppTest() {
    @Test
    fun cardFieldsAndLogosReachTheCardView() {
        val card = CardView(ContextThemeWrapper(App.instance, R.style.AppTheme))
        card.fields.forEachIndexed { i, field -> field.setText("$i") }
        card.brandLogos[1].performClick()
        assertEquals(listOf("0", "1", "2", "3", "4"), card.values.toList())
        assertEquals(1, card.selectedBrand)
    }
}
