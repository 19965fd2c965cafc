/*
 * Holds the arguments for the wallet top-up controller and flattens them into a Parcel so they can
 * be stored and restored. writeToParcel sets a fixed field order, and TopUpWalletBundleCreator
 * must read the fields back in exactly that order. Nullable Int and model fields are preceded by a
 * 0/1 presence marker, and booleans are stored as ints.
 */
package classifieds.yalla.wallet.ui.controller.topup

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import classifieds.yalla.wallet.model.WalletDailyPromotionsModel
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
        val activePromotions: WalletDailyPromotionsModel? = null
): ControllerArgs, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(flowId)
        dest.writeString(purchase_id)
        dest.writeString(adsLimitStatus)
        dest.writeString(screenTitle)
        dest.writeString(buttonTitle)
        // TextUtils writes title and subtitle as CharSequence values along with their parcelable
        // spans, rather than flattening them to plain Strings.
        TextUtils.writeToParcel(title, dest, flags)
        TextUtils.writeToParcel(subtitle, dest, flags)
        // A null recommendedDuration writes only the marker 0. A value such as 30 writes 1 and
        // then 30, so the reader knows whether a second int follows.
        if (recommendedDuration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(recommendedDuration)
        }
        dest.writeInt(if (isAutoRefillFlow) 1 else 0)
        dest.writeInt(if (isTopUpFlow) 1 else 0)
        // activePromotions uses the same marker scheme, and its own writeToParcel appends its
        // fields right after the 1.
        if (activePromotions == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            activePromotions.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TopUpWalletBundle> = TopUpWalletBundleCreator()
    }
}
