/*
 * Describes a tab-switch action that can be used as a filter parameter. It never holds a
 * selectable value, so hasSelectedValue is always false. Its defaults differ from those of a
 * category tab: onFeed is false, and isDepends and force are true. All fields are sent through a
 * Parcel in constructor order.
 */
package classifieds.yalla.features.profile.my.business.plan.categoty_limit.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.filter.models.FilterParam

data class SwitchTabAction(
        override val onFeed: Boolean = false,
        val force: Boolean = true,
        val mapOnlyValueForUi: Boolean = true,
        override val isRequired: Boolean = false,
        override val hint: String = "",
        override val isDepends: Boolean = true
) : FilterParam, Parcelable {
    override fun hasSelectedValue(): Boolean {
        return false
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * hint is written fifth, between the Boolean ints. Any change to this order must be made in
     * createFromParcel as well.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (onFeed) 1 else 0)
        parcel.writeInt(if (force) 1 else 0)
        parcel.writeInt(if (mapOnlyValueForUi) 1 else 0)
        parcel.writeInt(if (isRequired) 1 else 0)
        parcel.writeString(hint)
        parcel.writeInt(if (isDepends) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SwitchTabAction> = object : Parcelable.Creator<SwitchTabAction> {
            override fun createFromParcel(parcel: Parcel): SwitchTabAction {
                // Values are passed by position, so the read order must match the constructor
                // order: onFeed, force, mapOnlyValueForUi, isRequired, hint, isDepends. That order
                // is also the write order. Each int is read as true when it is not zero.
                return SwitchTabAction(
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readString()!!,
                        parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<out SwitchTabAction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
