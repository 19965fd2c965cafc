/*
 * Carries a category's current and previous level plus an optional rewards flag, and implements
 * Parcelable by hand so the event can be passed in a Parcel; writeToParcel and createFromParcel
 * must keep fields in the same order.
 */
package classifieds.yalla.loyalty.domain.model

import android.os.Parcel
import android.os.Parcelable

data class LoyaltyMicroMarketEvent(
    val categoryId: Long,
    val currentLevel: Int,
    val previousLevel: Int? = 0,
    val showRewards: Boolean? = false
) : Parcelable {
    /**
     * A null previous level counts as 0, so level 3 after null is a positive change while level 0
     * after null is not.
     */
    val isPositiveChange: Boolean get() = currentLevel > previousLevelOrZero

    val previousLevelOrZero: Int get() = previousLevel ?: 0

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are written as a presence flag followed by the value.
        with(dest) {
            writeLong(categoryId)
            writeInt(currentLevel)
            if (previousLevel == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(previousLevel)
            }
            if (showRewards == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (showRewards) 1 else 0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<LoyaltyMicroMarketEvent> {

        /**
         * Reads in write order, taking a presence flag before each optional field; for showRewards
         * any nonzero int becomes true.
         */
        override fun createFromParcel(parcel: Parcel) = LoyaltyMicroMarketEvent(
            parcel.readLong(),
            parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<LoyaltyMicroMarketEvent?> = arrayOfNulls(size)
    }
}
