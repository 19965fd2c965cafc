/*
 * Pairs a count with a group id and parcels both as ints, count first. Equality and hashing use
 * only groupId, so two items for the same group with different counts compare equal.
 */
package classifieds.yalla.features.freedom.model

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.shared.hashValues

data class FreedomStatisticItemVM(val count: Int,
                                  val groupId: Int) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is FreedomStatisticItemVM) return false

        return groupId == other.groupId
    }

    override fun hashCode(): Int {
        return hashValues(groupId)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(count)
        dest.writeInt(groupId)
    }

    companion object CREATOR : Parcelable.Creator<FreedomStatisticItemVM> {
        /**
         * Reads count and then groupId, matching the order writeToParcel uses.
         */
        override fun createFromParcel(parcel: Parcel): FreedomStatisticItemVM {
            return FreedomStatisticItemVM(
                    parcel.readInt(),
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<FreedomStatisticItemVM?> {
            return arrayOfNulls(size)
        }
    }
}
