package picker

import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.app.tgtg.model.remote.item.ItemInformation
import com.app.tgtg.model.remote.item.response.Item
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import testing.AppTest

class ItemPickerFragmentTest : AppTest() {
    @Test
    fun rowAndChooseHandOnTheItem() {
        val chosen = mutableListOf<String?>()
        val f = ItemPickerFragment().apply { arguments = bundleOf("item" to Item(ItemInformation("101", "Bread bag"))) }
        f.listener = androidx.core.util.Consumer { chosen += "row " + it?.information?.itemId }
        f.callback = androidx.core.util.Consumer { chosen += "choose " + it?.information?.itemId }
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        (f.view as ViewGroup).apply { getChildAt(0).performClick(); getChildAt(1).performClick() }
        assertEquals(listOf("row 101", "choose 101"), chosen)
    }
}
