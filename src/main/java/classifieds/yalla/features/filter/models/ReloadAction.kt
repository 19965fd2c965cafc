/*
 * Describes a filter reload request as a parcelable item that is also an event target; it never
 * reports a selected value and carries only boolean flags and a hint through a Parcel.
 */
package classifieds.yalla.features.filter.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.event_bus.EventTarget

data class ReloadAction(
        override val onFeed: Boolean = false,
        val force: Boolean = true,
        val mapOnlyValueForUi: Boolean = true,
        override val isRequired: Boolean = false,
        override val hint: String = "",
        override val isDepends: Boolean = true
) : FilterParamModel, EventTarget {

    override fun describeContents() = 0

    override fun hasSelectedValue() = false

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (onFeed) 1 else 0)
        out.writeInt(if (force) 1 else 0)
        out.writeInt(if (mapOnlyValueForUi) 1 else 0)
        out.writeInt(if (isRequired) 1 else 0)
        out.writeString(hint)
        out.writeInt(if (isDepends) 1 else 0)
    }

    class ReloadActionCreator : Parcelable.Creator<ReloadAction> {
        /**
         * Constructor arguments are evaluated left to right, so the reads follow the order in
         * which writeToParcel wrote onFeed, force, mapOnlyValueForUi, isRequired, hint and
         * isDepends; reordering either side mixes up the flags.
         */
        override fun createFromParcel(parcel: Parcel) =
                ReloadAction(
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readString()!!,
                        parcel.readInt() != 0
                )

        override fun newArray(size: Int): Array<ReloadAction?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReloadAction> = ReloadActionCreator()
    }
}
