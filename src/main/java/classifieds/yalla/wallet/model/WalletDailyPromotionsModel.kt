/*
 * Carries an ads count, an info-badge flag and an optional daily budget, and implements Parcelable
 * by hand so the model can be written to and rebuilt from a Parcel.
 */
package classifieds.yalla.wallet.model

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.wallet.domain.model.WalletPrice

data class WalletDailyPromotionsModel(
    val adsCount: Int = 0,
    val showInfoBadge: Boolean = false,
    val dailyBudget: WalletPrice? = null
) : Parcelable {

    // Seven days of the daily budget, or null when no daily budget is set
    val weeklyBudget: WalletPrice?
        get() = dailyBudget?.times(7)

    /**
     * Fields are written in the exact order createFromParcel reads them; the Boolean is written as
     * an Int, 1 for true and 0 for false.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(adsCount)
        dest.writeInt(if (showInfoBadge) 1 else 0)
        dest.writeParcelable(dailyBudget, flags)
    }

    override fun describeContents() = 0

    class DailyPromotionsCreator : Parcelable.Creator<WalletDailyPromotionsModel> {
        override fun createFromParcel(parcel: Parcel) =
            WalletDailyPromotionsModel(
                adsCount = parcel.readInt(),
                showInfoBadge = parcel.readInt() != 0,
                dailyBudget = parcel.readParcelable(WalletDailyPromotionsModel::class.java.classLoader)
            )


        override fun newArray(size: Int): Array<WalletDailyPromotionsModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletDailyPromotionsModel> = DailyPromotionsCreator()
    }

}
