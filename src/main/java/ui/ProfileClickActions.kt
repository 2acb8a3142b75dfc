package ui

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.api.ServiceLocator
import app.util.SessionManager
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction.PrivacyActionActivity
import editprofile.EditProfileDataType
import kotlinx.coroutines.launch
import logging.Logger

// The profile menu's rows: each opens the screen for its part of the account.

class NameClickAction(private val activity: ProfileActivity) : (View) -> Unit {
    override fun invoke(view: View) = ProfileActivity.startEditData(activity, EditProfileDataType.NAME)
}

class EmailClickAction(private val activity: ProfileActivity) : (View) -> Unit {
    override fun invoke(view: View) = ProfileActivity.startEditData(activity, EditProfileDataType.EMAIL)
}

class PhoneNumberClickAction(private val activity: ProfileActivity) : (View) -> Unit {
    override fun invoke(view: View) = ProfileActivity.startEditData(activity, EditProfileDataType.PHONE)
}

class CountryClickAction(private val activity: ProfileActivity) : (View) -> Unit {
    override fun invoke(view: View) = ProfileActivity.startEditData(activity, EditProfileDataType.COUNTRY)
}

class NotificationSettingsClickAction(private val activity: ProfileActivity) : (View) -> Unit {
    override fun invoke(view: View) = open(activity, NotificationSettingsActivity::class.java)
}

class UnlockedStoresClickAction(private val activity: ProfileActivity) : (View) -> Unit {
    override fun invoke(view: View) = open(activity, HiddenStoresActivity::class.java)
}

class PrivacyClickAction(private val activity: ProfileActivity) : (View) -> Unit {
    override fun invoke(view: View) = open(activity, PrivacyActionActivity::class.java)
}

/** Logs out on the server, then ends the session here, which shows the login screen. */
class LogoutClickAction(private val activity: ProfileActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.launch {
            try {
                (ServiceLocator.instance ?: ServiceLocator(true).also { ServiceLocator.instance = it }).apiService.logout()
            } catch (e: Exception) {
                Logger.log("Exception Ignored: " + e.message)
            }
            SessionManager.logout()
        }
    }
}

private fun open(activity: AppCompatActivity, screen: Class<*>) {
    activity.startActivity(Intent(activity, screen))
}
