/*
 * Carries the arguments of the wallet top-up screen as Parcelable controller args. writeToParcel
 * writes every field in a fixed order, and BundleCreator reads them back in exactly that order to
 * rebuild the bundle. The nullable Int and the DailyPromotionsVM are each preceded by a 0/1
 * presence flag. Booleans are stored as ints, and the CharSequences go through TextUtils so their
 * text survives the round trip.
 */
package classifieds.yalla.features.wallet.topup

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import classifieds.yalla.features.wallet.auto_topup.models.DailyPromotionsVM
import com.bluelinelabs.conductor.ControllerArgs

data class TopUpWalletBundle(
        val flowId: Int,
        val purchase_id: String? = null,
        val adsLimitStatus: String? = null,
        val screenTitle: String? = null,
        val buttonTitle: String? = null,
        val title: CharSequence? = null,
        val subtitle: CharSequence? = null,
        val recommendedDuration: Int? = null,
        val isAutoRefillFlow: Boolean = false,
        val isTopUpFlow: Boolean = false,
        val activePromotions: DailyPromotionsVM? = null
) : ControllerArgs {
    override fun describeContents() = 0

    /**
     * The write order here must match the read order in createFromParcel field for field.
     * Swapping, adding or removing a write without the matching read shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(flowId)
        writeString(purchase_id)
        writeString(adsLimitStatus)
        writeString(screenTitle)
        writeString(buttonTitle)
        TextUtils.writeToParcel(title, dest, flags)
        TextUtils.writeToParcel(subtitle, dest, flags)
        // A null value writes only the flag 0. A value such as 30 writes 1 and then 30, so the
        // reader knows whether a second int follows.
        recommendedDuration.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(it)
            }
        }
        writeInt(if (isAutoRefillFlow) 1 else 0)
        writeInt(if (isTopUpFlow) 1 else 0)
        // Uses the same flag scheme. When the value is present, DailyPromotionsVM appends its own
        // fields right after the 1.
        activePromotions.let {
            if (it == null) {
                writeInt(0)
            } else {
                writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
    }

    class BundleCreator : Parcelable.Creator<TopUpWalletBundle> {
        /**
         * Kotlin evaluates constructor arguments left to right, so the reads run in the same order
         * as the writes. Each presence flag is read before the value it guards.
         */
        override fun createFromParcel(source: Parcel) = TopUpWalletBundle(
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source),
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else source.readInt(),
                source.readInt() != 0,
                source.readInt() != 0,
                if (source.readInt() != 0) DailyPromotionsVM.CREATOR.createFromParcel(source) else null
        )

        override fun newArray(size: Int) = arrayOfNulls<TopUpWalletBundle?>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TopUpWalletBundle> = BundleCreator()
    }
}
