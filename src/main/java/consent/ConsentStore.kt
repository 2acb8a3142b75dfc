package consent

import app.settings.Settings

/**
 * The user's tracking opt-in, changed in steps: set, saved, committed, then persisted to the app's
 * settings when it differs from what is stored there.
 */
object ConsentStore {
    private const val OPT_IN = "consentOptIn"

    private var pending: Boolean? = null
    private var saved: Boolean? = null
    private var committed: Boolean? = null
    private var stored = false

    fun setOptIn(optIn: Boolean) {
        pending = optIn
    }

    fun save() {
        saved = pending
    }

    fun commit() {
        committed = saved
    }

    /** Reads the stored opt-in again. */
    fun sync() {
        stored = Settings.appSettings.getBoolean(OPT_IN, false)
    }

    /** Whether a committed opt-in differs from the stored one. */
    fun isChanged(): Boolean = committed != null && committed != stored

    fun persist() {
        val optIn = committed ?: return
        Settings.appSettings.edit().putBoolean(OPT_IN, optIn).apply()
        stored = optIn
    }
}
