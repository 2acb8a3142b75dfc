/*
 * Describes one help desk category with its questions, an optional selected position and an
 * optional order, and turns it into a Parcel and back. The Parcel constructor reads values in
 * exactly the order writeToParcel writes them, so both sides must change together.
 */
package app.helpdesk

import android.os.Parcel
import android.os.Parcelable

import com.app.tgtg.model.remote.Order

data class HelpDeskCategory(
    val category: Int,
    var selectedPosition: Int? = null,
    var order: Order? = null,
    val categoryEnum: String,
    val listOfQuestions: ArrayList<HelpDeskQuestion>
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) Order.CREATOR.createFromParcel(parcel) else null,
        parcel.readString()!!,
        ArrayList<HelpDeskQuestion>().apply {
            // The count written before the list says how many questions follow; zero yields an
            // empty list.
            val count = parcel.readInt()
            repeat(times = count) {
                add(HelpDeskQuestion.CREATOR.createFromParcel(parcel))
            }
        })

    /**
     * Form the topic builders use, with the category's tag as its enum name.
     */
    constructor(category: Int, tag: String, listOfQuestions: ArrayList<HelpDeskQuestion>) :
        this(category, null, null, tag, listOfQuestions)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(category)
        selectedPosition?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        order?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(categoryEnum)
        parcel.writeInt(listOfQuestions.count())
        listOfQuestions.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents() = 0

    /**
     * Android finds this companion through the CREATOR name when it rebuilds categories from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<HelpDeskCategory> {
        override fun createFromParcel(parcel: Parcel) = HelpDeskCategory(parcel)
        override fun newArray(size: Int) = arrayOfNulls<HelpDeskCategory?>(size)
    }
}
