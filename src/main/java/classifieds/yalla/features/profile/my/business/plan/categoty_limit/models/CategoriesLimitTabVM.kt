/*
 * Holds a category tab that can be used as a filter parameter and sent through a Parcel. Identity
 * comes from the id alone, and whether a value is selected comes from the isSelected flag.
 * writeToParcel and CREATOR must read and write the fields in the same order.
 */
package classifieds.yalla.features.profile.my.business.plan.categoty_limit.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.filter.models.FilterParam
import classifieds.yalla.shared.StableIds

data class CategoriesLimitTabVM(
        val id: Long,
        val name: String,
        val isSelected: Boolean,
        override val onFeed: Boolean = true,
        override val isDepends: Boolean = false,
        override val isRequired: Boolean = false,
        override val hint: String = ""
) : FilterParam, Parcelable {
    override fun id(): Long = id

    // Equality and hash rely on the id only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Objects of any other class are never equal to this one, even if they report the same
        // id().
        if (javaClass != other?.javaClass) return false

        other as CategoriesLimitTabVM

        // Two tabs with the same id but a different name or selection state still count as equal.
        // A hash set therefore keeps only one of them.
        if (id() != other.id()) return false

        return true
    }

    override fun hashCode(): Int {
        return StableIds.hashOf(id())
    }

    override fun hasSelectedValue(): Boolean {
        return isSelected
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each Boolean is written as an int, 1 or 0. For example, isSelected = true is written as 1,
     * and reading it back gives 1 != 0, which is true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (onFeed) 1 else 0)
        parcel.writeInt(if (isDepends) 1 else 0)
        parcel.writeInt(if (isRequired) 1 else 0)
        parcel.writeString(hint)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CategoriesLimitTabVM> = object : Parcelable.Creator<CategoriesLimitTabVM> {
            override fun createFromParcel(parcel: Parcel): CategoriesLimitTabVM {
                // The arguments follow the constructor order, which matches the write order. The
                // !! on each string throws if a null string is read. name and hint are non-null,
                // so writeToParcel always writes a string for them.
                return CategoriesLimitTabVM(parcel.readLong(),
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<out CategoriesLimitTabVM?> {
                return arrayOfNulls(size)
            }
        }
    }
}
