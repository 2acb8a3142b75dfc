/*
 * Holds one help desk question with its answer, title, optional button settings and tracking
 * value, and writes itself to a Parcel and reads itself back. The Parcel constructor reads values
 * in the same order writeToParcel writes them, with a 1/0 flag before each nullable value, so a
 * change to one side needs the same change to the other. equals, hashCode and toString cover all
 * nine properties, as a data class would.
 */
package app.helpdesk

import android.os.Parcel
import android.os.Parcelable

class HelpDeskQuestion(
    val question: Int,
    val answer: Int,
    val title: Int = 0,
    val btnTxt: Int? = null,
    val shouldShowBtn: Boolean = false,
    val btnAction: HelpDeskUrls? = null,
    val btnOtherAction: HelpDeskUrls? = null,
    val showInstagramBtn: Boolean = false,
    val trackingValue: String
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() != 0) {
            // Read only when the flag just read is nonzero, matching the 1-then-value pair that
            // writeToParcel writes.
            parcel.readInt()
        } else null,
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) {
            // Actions travel as enum constant names; valueOf throws IllegalArgumentException if
            // the name read is not a HelpDeskUrls constant.
            HelpDeskUrls.valueOf(parcel.readString()!!)
        } else null,
        if (parcel.readInt() != 0) {
            HelpDeskUrls.valueOf(parcel.readString()!!)
        } else null,
        parcel.readInt() != 0,
        parcel.readString()!!
    )

    /**
     * Form the topic builders use: the tracking value is named tag and the button action is
     * given by its code.
     */
    constructor(
        question: Int,
        answer: Int,
        title: Int = 0,
        btnTxt: Int? = null,
        shouldShowBtn: Boolean = false,
        btnAction: Int? = null,
        showInstagramBtn: Boolean = false,
        tag: String
    ) : this(question, answer, title, btnTxt, shouldShowBtn, HelpDeskUrls.fromCode(btnAction), null, showInstagramBtn, tag)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes in this order: question, answer, title, the btnTxt pair, shouldShowBtn, the btnAction
     * pair, the btnOtherAction pair, showInstagramBtn, trackingValue.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(question)
        parcel.writeInt(answer)
        parcel.writeInt(title)
        btnTxt?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        // Booleans go out as 1 or 0 ints and are read back with != 0.
        parcel.writeInt(if (shouldShowBtn) 1 else 0)
        if (btnAction != null) {
            parcel.writeInt(1)
            parcel.writeString(btnAction.name)
        } else parcel.writeInt(0)
        if (btnOtherAction != null) {
            parcel.writeInt(1)
            parcel.writeString(btnOtherAction.name)
        } else parcel.writeInt(0)
        parcel.writeInt(if (showInstagramBtn) 1 else 0)
        parcel.writeString(trackingValue)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HelpDeskQuestion) return false

        if (question != other.question) return false
        if (answer != other.answer) return false
        if (title != other.title) return false
        if (btnTxt != other.btnTxt) return false
        if (shouldShowBtn != other.shouldShowBtn) return false
        if (btnAction != other.btnAction) return false
        if (btnOtherAction != other.btnOtherAction) return false
        if (showInstagramBtn != other.showInstagramBtn) return false
        if (trackingValue != other.trackingValue) return false

        return true
    }

    /**
     * Folds in each property with a factor of 31, with nulls counting as 0 and booleans as 1 or 0.
     * For example, question 1, answer 2 and title 0 give 31 × 1 + 2 = 33, then 31 × 33 + 0 = 1023
     * before btnTxt is added. Questions that are equal by equals therefore get equal hashes.
     */
    override fun hashCode(): Int {
        var result = question.hashCode()
        result = 31 * result + answer.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (btnTxt?.hashCode() ?: 0)
        result = 31 * result + (if (shouldShowBtn) 1 else 0)
        result = 31 * result + (btnAction?.hashCode() ?: 0)
        result = 31 * result + (btnOtherAction?.hashCode() ?: 0)
        result = 31 * result + (if (showInstagramBtn) 1 else 0)
        result = 31 * result + trackingValue.hashCode()
        return result
    }

    override fun toString(): String =
        "HelpDeskQuestion(question=$question, answer=$answer, title=$title, " +
            "btnTxt=$btnTxt, shouldShowBtn=$shouldShowBtn, btnAction=$btnAction, " +
            "btnOtherAction=$btnOtherAction, showInstagramBtn=$showInstagramBtn, " +
            "trackingValue=$trackingValue)"

    companion object CREATOR : Parcelable.Creator<HelpDeskQuestion> {
        override fun createFromParcel(parcel: Parcel): HelpDeskQuestion {
            return HelpDeskQuestion(parcel)
        }

        override fun newArray(size: Int): Array<HelpDeskQuestion?> {
            return arrayOfNulls(size)
        }
    }
}
