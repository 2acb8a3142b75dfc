package com.app.tgtg.model.remote

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.order.OrderState
import com.google.gson.Gson

/**
 * One order as the order endpoints return it. In a Parcel it travels as its JSON form, so a
 * field added here is carried without changing the parcel methods.
 */
class Order(
    val orderId: String = "",
    val state: OrderState? = null,
    val storeName: String? = null,
    val storeNameAndBranch: String? = null,
    val itemName: String? = null,
    val quantity: Int? = null,
    val pickupInterval: PickupInterval? = null,
    val redeemInterval: PickupInterval? = null,
    val hasCollectionTimeChanged: Boolean = false,
    val hasCollectionStateChanged: Boolean = false,
    val canBeRated: Boolean = false,
    val canUserCancel: Boolean = false,
    var overallRating: Int? = null,
    var isRated: Boolean = false,
    /** Bought from a manufacturer: a parcel, shown on the manufacturer order screen. */
    val isManufacturer: Boolean = false
) : Parcelable {

    fun canCancel(): Boolean = canUserCancel

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(this))
    }

    companion object CREATOR : Parcelable.Creator<Order> {
        override fun createFromParcel(parcel: Parcel): Order =
            Gson().fromJson(parcel.readString(), Order::class.java)

        override fun newArray(size: Int) = arrayOfNulls<Order?>(size)
    }
}
