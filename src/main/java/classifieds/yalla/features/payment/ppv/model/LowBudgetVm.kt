/*
 * Bundles an ad count with a daily budget and an auto-refill sum, both WalletPrice values, so they
 * can travel in a Parcel.
 */
package classifieds.yalla.features.payment.ppv.model

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.wallet.domain.model.WalletPrice

data class LowBudgetVm(
        val adsCount: Int,
        val dailyBudget: WalletPrice,
        val autoRefillSum: WalletPrice
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(adsCount)
        // WalletPrice is written as a nested Parcelable. Reading it back needs a class loader, and
        // a null read fails the !! in createFromParcel.
        parcel.writeParcelable(dailyBudget, flags)
        parcel.writeParcelable(autoRefillSum, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A named companion called CREATOR serves as the static field that Android looks up.
     */
    companion object CREATOR : Parcelable.Creator<LowBudgetVm> {
        override fun createFromParcel(parcel: Parcel): LowBudgetVm {
            return LowBudgetVm(
                    parcel.readInt(),
                    parcel.readParcelable<WalletPrice>(LowBudgetVm::class.java.classLoader)!!,
                    parcel.readParcelable<WalletPrice>(LowBudgetVm::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<LowBudgetVm?> {
            return arrayOfNulls(size)
        }
    }
}
