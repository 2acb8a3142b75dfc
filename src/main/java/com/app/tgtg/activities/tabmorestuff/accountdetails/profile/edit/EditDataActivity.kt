/*
 * Shows the profile editor for the data type given as the serializable extra "DATA", and only
 * EMAIL builds any content. Errors from the view model's email calls are observed for the whole
 * screen. The email section observes emailStatus and then asks the view model to load it, showing
 * the current address from each status that arrives.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.obnedor.payment.ClickHandler
import app.util.ItemHelper
import app.dispatch.SharedClickListener
import com.app.tgtg.R
import editprofile.EditProfileDataType

/**
 * Edits one piece of profile data (extra "DATA"); for the email it shows the current address and
 * asks for an email change.
 */
class EditDataActivity : AppCompatActivity() {

    val viewModel by viewModels<EditDataViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screen_with_back)
        findViewById<TextView>(R.id.screenTitle).setText(R.string.profile_toolbar_title)
        findViewById<View>(R.id.backButton).setOnClickListener(SharedClickListener(10, this))
        viewModel.emailChangeError.observe(this) { ItemHelper.showError(this, it) }
        // Any other type, or no extra at all, leaves the screen with only its title and back
        // button.
        if (intent.getSerializableExtra("DATA") == EditProfileDataType.EMAIL) showEmail()
    }

    private fun showEmail() {
        val content = findViewById<LinearLayout>(R.id.screenContent)
        val emailText = TextView(this)
        val changeButton = Button(this).apply {
            setText(R.string.edit_data_request_email_change)
            setOnClickListener(ClickHandler(7, this@EditDataActivity))
        }
        content.addView(emailText)
        content.addView(changeButton)
        // A status without details sets the text to null, which shows as empty.
        viewModel.emailStatus.observe(this) { emailText.text = it.status?.current_email }
        viewModel.loadEmailStatus()
    }
}
