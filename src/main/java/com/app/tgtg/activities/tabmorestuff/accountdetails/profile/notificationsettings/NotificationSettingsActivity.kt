/*
 * Shows a single switch for push notifications, set from the current user's stored preference, and
 * each flip launches refreshUser with the new value.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.user.refreshUser
import app.dispatch.ClickActionListener
import com.app.tgtg.R
import kotlinx.coroutines.launch
import ui.BaseActivity
import user.UserRepository

/**
 * Whether the user gets push notifications; a change is sent to the server with the user's
 * profile.
 */
class NotificationSettingsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screen_with_back)
        findViewById<TextView>(R.id.screenTitle).setText(R.string.profile_notification_settings)
        // The back button's clicks go to a ClickActionListener made with 10 and this activity.
        findViewById<View>(R.id.backButton).setOnClickListener(ClickActionListener(10, this))
        val pushSwitch = SwitchCompat(this).apply {
            setText(R.string.notification_settings_push)
            isChecked = UserRepository.current().wantsPushNotifications()
            // The listener is set after isChecked, so setting the initial value does not launch a
            // refresh; every later change, including flipping back, launches one.
            setOnCheckedChangeListener { _, checked -> launch { refreshUser(checked) } }
        }
        findViewById<LinearLayout>(R.id.screenContent).addView(pushSwitch)
    }
}
