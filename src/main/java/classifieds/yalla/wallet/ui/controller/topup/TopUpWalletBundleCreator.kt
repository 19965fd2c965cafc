/*
 * Rebuilds a TopUpWalletBundle from a Parcel by reading values in the same order writeToParcel
 * wrote them. Kotlin evaluates constructor arguments left to right, so each read lines up with its
 * field.
 */
package classifieds.yalla.wallet.ui.controller.topup

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import classifieds.yalla.wallet.model.WalletDailyPromotionsModel

class TopUpWalletBundleCreator : Parcelable.Creator<TopUpWalletBundle> {
    /**
     * When the recommendedDuration marker is 0, the value becomes null and no second int is read.
     * The two flags become true for any nonzero int. activePromotions is read through its own
     * CREATOR only after a nonzero marker.
     */
    override fun createFromParcel(parcel: Parcel): TopUpWalletBundle =
            TopUpWalletBundle(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt() !=0,
                    parcel.readInt() !=0,
                    if (parcel.readInt() != 0) WalletDailyPromotionsModel.CREATOR.createFromParcel(parcel) else null
            )

    /**
     * Returns an array of the requested size in which every slot is null.
     */
    override fun newArray(size: Int): Array<TopUpWalletBundle?> = arrayOfNulls(size)
}
