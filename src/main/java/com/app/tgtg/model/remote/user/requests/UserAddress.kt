package com.app.tgtg.model.remote.user.requests

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * The address an order is delivered to. In a Parcel it travels as its JSON form.
 */
class UserAddress(
    var name: String? = null,
    var street: String? = null,
    var postalCode: String? = null,
    var city: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(this))
    }

    companion object CREATOR : Parcelable.Creator<UserAddress> {
        override fun createFromParcel(parcel: Parcel): UserAddress =
            Gson().fromJson(parcel.readString(), UserAddress::class.java)

        override fun newArray(size: Int) = arrayOfNulls<UserAddress?>(size)
    }
}
