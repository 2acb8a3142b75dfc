package widget

import android.content.Context
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import app.dispatch.SharedClickListener
import com.app.tgtg.R

/**
 * A password field (the EditText its layout puts in it) with a button that shows or hides the
 * password.
 */
class PasswordInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var editText: EditText? = null

    private val toggle = Button(context)

    init {
        orientation = HORIZONTAL
        toggle.setOnClickListener(SharedClickListener(TOGGLE, this))
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        editText = getChildAt(0) as EditText
        editText!!.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        addView(toggle)
        updateToggleState()
    }

    /** Labels the button with what a tap does: show a hidden password, hide a shown one. */
    fun updateToggleState() {
        val hidden = editText?.transformationMethod is PasswordTransformationMethod
        toggle.setText(if (hidden) R.string.password_show else R.string.password_hide)
    }

    private companion object {
        // SharedClickListener shows or hides the password for any kind it has no other action for.
        const val TOGGLE = 17
    }
}
