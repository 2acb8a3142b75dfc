/*
 * Checks that the first two rows of the account details screen's content group open the profile
 * and payment detail screens, in that order.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails

import android.view.ViewGroup
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppTest

class AccountDetailsActivityTest : AppTest() {
    @Test
    fun rowsOpenProfileAndPaymentDetails() {
        val activity = Robolectric.buildActivity(AccountDetailsActivity::class.java).setup().get()
        val rows = activity.findViewById<ViewGroup>(R.id.screenContent)
        // Index i must match child i of screenContent. nextStartedActivity consumes each started
        // intent in turn.
        listOf(ProfileActivity::class, PaymentDetailActivity::class).forEachIndexed { i, screen ->
            rows.getChildAt(i).performClick()
            assertEquals(screen.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }
}
