package storage

import android.content.Context
import com.app.tgtg.App
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.google.gson.Gson

/**
 * Keeps the user's delivery address on the device, so the next checkout starts with it.
 */
object UserAddressStore {
    private const val KEY = "userAddress"

    private val preferences
        get() = App.instance.getSharedPreferences("user_address", Context.MODE_PRIVATE)

    fun save(address: UserAddress) {
        preferences.edit().putString(KEY, Gson().toJson(address)).apply()
    }

    fun load(): UserAddress? =
        preferences.getString(KEY, null)?.let { Gson().fromJson(it, UserAddress::class.java) }
}
