/*
 * Defines the four kinds of button an alert list dialog can show, so that buttons can be passed
 * around and sent through a Parcel. Each subclass passes its own fixed id to the base class and
 * gives a default style attribute that callers may override. Only the title, style and enabled
 * flag are written to the Parcel. The id comes back because the subclass constructor supplies it,
 * so each kind's write order and its creator's read order must stay the same.
 */
package classifieds.yalla.shared.dialog.alert.list_buttons

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StyleRes
import common.model.Identifiable
import analytics.events.AttrIds

/**
 * The base class stores only the id, while the other properties are open so that each subclass can
 * redeclare them in its own constructor.
 */
sealed class AlertButtonList(
    val id: Long,
    open val title: String,
    open val styleId: Int,
    open val isEnable: Boolean
) : Identifiable, Parcelable {

    /**
     * Every instance of one subclass returns the same constant, so two Cancel buttons with
     * different titles still have equal ids.
     */
    override fun id() = id

    class Cancel(
        override val title: String,
        @StyleRes
        override val styleId: Int = AttrIds.lalafoRoundPinkCornerButtonStyle,
        override val isEnable: Boolean = true
    ) : AlertButtonList(2011110042, title, styleId, isEnable) {
        override fun describeContents() = 0
        /**
         * Writes title, then styleId, then isEnable. CancelCreator reads them back in this exact
         * order, so reordering either side corrupts the restored button.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeInt(styleId)
            // The flag is stored as 1 or 0, and the creator turns it back into a Boolean by
            // testing for non-zero.
            dest.writeInt(if (isEnable) 1 else 0)
        }

        companion object {
            /**
             * JvmField makes CREATOR a static field, which is where Android looks for a
             * Parcelable's creator.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Cancel> = CancelCreator()
        }

        class CancelCreator : Parcelable.Creator<Cancel> {
            /**
             * The title was written from a non-null String, so the non-null assertion matches what
             * writeToParcel stored.
             */
            override fun createFromParcel(parcel: Parcel) = Cancel(
                parcel.readString()!!, parcel.readInt(), parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<Cancel?> = arrayOfNulls(size)
        }
    }

    /**
     * Uses the same parcel layout as Cancel and differs only in its id and its default green
     * style.
     */
    class CancelGreen(
        override val title: String,
        @StyleRes
        override val styleId: Int = AttrIds.lalafoRoundGreenCornerButtonStyle,
        override val isEnable: Boolean = true
    ) : AlertButtonList(74011785, title, styleId, isEnable) {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeInt(styleId)
            dest.writeInt(if (isEnable) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CancelGreen> = CancelGreenCreator()
        }

        class CancelGreenCreator : Parcelable.Creator<CancelGreen> {
            override fun createFromParcel(parcel: Parcel) = CancelGreen(
                parcel.readString()!!, parcel.readInt(), parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<CancelGreen?> = arrayOfNulls(size)
        }
    }

    /**
     * Shares the green default style with CancelGreen, but its different id lets the two be told
     * apart.
     */
    class Edit(
        override val title: String,
        @StyleRes
        override val styleId: Int = AttrIds.lalafoRoundGreenCornerButtonStyle,
        override val isEnable: Boolean = true
    ) : AlertButtonList(2155050, title, styleId, isEnable) {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeInt(styleId)
            dest.writeInt(if (isEnable) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Edit> = EditCreator()
        }

        class EditCreator : Parcelable.Creator<Edit> {
            override fun createFromParcel(parcel: Parcel) = Edit(
                parcel.readString()!!, parcel.readInt(), parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<Edit?> = arrayOfNulls(size)
        }
    }

    /**
     * Defaults to the submit button style attribute, unlike the rounded corner styles of the other
     * kinds.
     */
    class Confirm(
        override val title: String,
        @StyleRes
        override val styleId: Int = AttrIds.submitButtonStyle,
        override val isEnable: Boolean = true
    ) : AlertButtonList(-1679196512, title, styleId, isEnable) {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeInt(styleId)
            dest.writeInt(if (isEnable) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Confirm> = ConfirmCreator()
        }

        class ConfirmCreator : Parcelable.Creator<Confirm> {
            override fun createFromParcel(parcel: Parcel) = Confirm(
                parcel.readString()!!, parcel.readInt(), parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<Confirm?> = arrayOfNulls(size)
        }
    }
}
