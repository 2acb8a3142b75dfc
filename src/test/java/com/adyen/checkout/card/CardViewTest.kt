package com.adyen.checkout.card

import com.app.tgtg.App
import org.junit.Assert.assertEquals
import org.junit.Test
import testing.AppTest

class CardViewTest : AppTest() {
    @Test
    fun cardFieldsAndLogosReachTheCardView() {
        val card = CardView(App.instance)
        card.fields.forEachIndexed { i, field -> field.setText("$i") }
        card.brandLogos[1].performClick()
        assertEquals(listOf("0", "1", "2", "3", "4"), card.values.toList())
        assertEquals(1, card.selectedBrand)
    }
}
