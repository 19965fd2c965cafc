/*
 * Describes one category tab on the limits screen as a filter parameter that can be parceled.
 * Identity rests on the id alone: equals and hashCode ignore the name and all the flags. Two tabs
 * with the same id but a different selection therefore compare equal, which matters in sets, maps
 * and list diffing. The parcel is a fixed sequence of a long, a string, four booleans written as
 * ints and a string, and createFromParcel must read it back in that same order.
 */
package classifieds.yalla.features.profile.my.business.plan.category_limit.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.presentation_base.model.FilterParamModel
import classifieds.yalla.shared.hashValues

data class CategoriesLimitTabVM(val id: Long,
                                val name: String,
                                val isSelected: Boolean,
                                override val onFeed: Boolean = true,
                                override val isDepends: Boolean = false,
                                override val isRequired: Boolean = false,
                                override val hint: String = "") : FilterParamModel {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return id() == (other as CategoriesLimitTabVM).id()
    }

    override fun hasSelectedValue() = isSelected

    override fun hashCode(): Int {
        return id().hashCode()
    }

    override fun id(): Long = id

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        // Each boolean is written as 1 or 0, and reading treats any nonzero value as true.
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeInt(if (onFeed) 1 else 0)
        dest.writeInt(if (isDepends) 1 else 0)
        dest.writeInt(if (isRequired) 1 else 0)
        dest.writeString(hint)
    }

    object CategoriesLimitTabVMCreator : Parcelable.Creator<CategoriesLimitTabVM> {
        override fun createFromParcel(parcel: Parcel): CategoriesLimitTabVM {
            return CategoriesLimitTabVM(
                id = parcel.readLong(),
                name = parcel.readString()!!,
                isSelected = parcel.readInt() != 0,
                onFeed = parcel.readInt() != 0,
                isDepends = parcel.readInt() != 0,
                isRequired = parcel.readInt() != 0,
                hint = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CategoriesLimitTabVM?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CategoriesLimitTabVM> = CategoriesLimitTabVMCreator
    }

}
