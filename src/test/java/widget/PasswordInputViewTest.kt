package widget

import android.app.Activity
import android.text.method.PasswordTransformationMethod
import android.widget.Button
import com.app.tgtg.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import testing.AppTest

class PasswordInputViewTest : AppTest() {
    @Test
    fun toggleShowsAndHidesTextKeepingCursor() {
        val view = PasswordInputView(Robolectric.buildActivity(Activity::class.java).setup().get())
        val edit = view.editText!!
        val toggle = view.getChildAt(1) as Button
        edit.setText("secret")
        edit.setSelection(3)
        toggle.performClick()
        assertNull(edit.transformationMethod)
        assertEquals(3, edit.selectionEnd)
        assertEquals(view.context.getString(R.string.password_hide), toggle.text)
        toggle.performClick()
        assertTrue(edit.transformationMethod is PasswordTransformationMethod)
        assertEquals(view.context.getString(R.string.password_show), toggle.text)
    }
}
