package com.app.tgtg.model.remote.item.response

import android.os.Parcel
import android.os.Parcelable
import app.cluster.ClusterItem
import com.app.tgtg.model.remote.item.ItemInformation
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.PickupLocation
import com.app.tgtg.model.remote.item.Store
import com.google.gson.Gson

/**
 * An item on sale at a store, as the item and discover endpoints return it. In a Parcel it
 * travels as its JSON form; the favourite listener is not part of it.
 */
class Item(
    val information: ItemInformation = ItemInformation(),
    val store: Store = Store(),
    val logoPicture: Picture = Picture(),
    val pickupInterval: PickupInterval = PickupInterval(),
    val pickupLocation: PickupLocation = PickupLocation(),
    val itemState: ItemState = ItemState.ACTIVE,
    val itemsAvailable: Int = 0,
    val userPurchaseLimit: Int? = null,
    val itemIsNew: Boolean = false,
    val nextSalesWindowPurchaseStart: String? = null,
    /** The item's public link, shared after a purchase. */
    val sharingUrl: String? = null,
    favorite: Boolean = false
) : Parcelable, ClusterItem {

    @Transient
    private var onFavoriteChangedListener: ((Item) -> Unit)? = null

    /**
     * Setting it tells the listener, if one is set.
     */
    var favorite: Boolean = favorite
        set(value) {
            field = value
            onFavoriteChangedListener?.invoke(this)
        }

    /**
     * Where the item is picked up, for the map.
     */
    override val position: LatLngInfo?
        get() = pickupLocation.location

    fun setOnFavoriteChangedListener(listener: (Item) -> Unit) {
        onFavoriteChangedListener = listener
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(this))
    }

    companion object CREATOR : Parcelable.Creator<Item> {
        override fun createFromParcel(parcel: Parcel): Item =
            Gson().fromJson(parcel.readString(), Item::class.java)

        override fun newArray(size: Int) = arrayOfNulls<Item?>(size)
    }
}
