/*
 * Parcelable holder for an ad count, a daily budget and an auto-refill sum, all three required.
 */
package classifieds.yalla.features.wallet.auto_topup.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.wallet.entity.Price

data class LowBudgetVm(
    val adsCount: Int,
    val dailyBudget: Price,
    val autoRefillSum: Price
) : Parcelable {
    /**
     * Neither Price is nullable, so no presence flags are written, and createFromParcel must read
     * the int, then the daily budget, then the refill sum, in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(adsCount)
        dailyBudget.writeToParcel(parcel, flags)
        autoRefillSum.writeToParcel(parcel, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<LowBudgetVm> {
        override fun createFromParcel(parcel: Parcel) = LowBudgetVm(
            parcel.readInt(),
            Price.CREATOR.createFromParcel(parcel),
            Price.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<LowBudgetVm?> = arrayOfNulls(size)
    }
}
