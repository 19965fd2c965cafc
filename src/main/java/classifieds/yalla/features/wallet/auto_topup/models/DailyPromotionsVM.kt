/*
 * Holds an ad count and an optional daily budget, and derives a weekly budget from the daily one.
 * Both stored fields travel through an Android Parcel, with a presence flag ahead of the budget.
 */
package classifieds.yalla.features.wallet.auto_topup.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.wallet.entity.Price

data class DailyPromotionsVM(
    val adsCount: Int = 0,
    val dailyBudget: Price? = null
) : Parcelable {

    /**
     * Computed on each read by calling times(7) on the daily budget, and never parcelled; it is
     * null whenever dailyBudget is null.
     */
    val weeklyBudget: Price? get() = dailyBudget?.times(7)

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(adsCount)
        // Writes 1 then the Price, or only 0, so createFromParcel knows whether Price data
        // follows.
        if (dailyBudget != null) parcel.run {
            writeInt(1)
            dailyBudget.writeToParcel(parcel, flags)
        } else {
            writeInt(0)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<DailyPromotionsVM> {
        override fun createFromParcel(parcel: Parcel): DailyPromotionsVM = parcel.run {
            DailyPromotionsVM(readInt(), if (readInt() != 0) Price.CREATOR.createFromParcel(this) else null)
        }

        override fun newArray(size: Int): Array<DailyPromotionsVM?> = arrayOfNulls(size)
    }
}
