/*
 * Parcelable navigation arguments for the checkout controller. They hold a category string, ad
 * ids, bottom panel data and Adjust event data. writeToParcel and createFromParcel must keep the
 * same field order, because the parcel has no field names.
 */
package classifieds.yalla.features.cart.checkout

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.cart.models.AdjustDataForCartEvent
import classifieds.yalla.features.cart.models.CartBottomPanelFeed
import com.bluelinelabs.conductor.ControllerArgs
import kotlinx.parcelize.parcelableCreator

data class CheckoutBundle(val getAdCategoryIdWithCount: String,
                          val adIds: MutableList<Long>,
                          val bottomPanelData: CartBottomPanelFeed,
                          val adjustData: AdjustDataForCartEvent) : ControllerArgs {

    companion object {
        @JvmField
        val CREATOR = CheckoutBundleCreator
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(getAdCategoryIdWithCount)
        // The count goes first so the reader knows how many longs follow; for example, ids [5, 9]
        // are written as 2, 5, 9.
        dest.writeInt(adIds.size)
        adIds.forEach(dest::writeLong)
        bottomPanelData.writeToParcel(dest, flags)
        adjustData.writeToParcel(dest, flags)
    }

    object CheckoutBundleCreator : Parcelable.Creator<CheckoutBundle> {

        override fun createFromParcel(source: Parcel): CheckoutBundle {
            // The !! throws if a null string was read here, as from a malformed parcel.
            val getAdCategoryIdWithCount = source.readString()!!
            val size = source.readInt()
            val ids = mutableListOf<Long>().apply {
                repeat(size) {
                    add(source.readLong())
                }
            }
            // Nested objects are read after the id list, in the order they were written.
            val bottomPanelData = CartBottomPanelFeed.CREATOR.createFromParcel(source)
            // AdjustDataForCartEvent is read through the creator generated by kotlinx.parcelize.
            val adjustData = parcelableCreator<AdjustDataForCartEvent>().createFromParcel(source)

            return CheckoutBundle(getAdCategoryIdWithCount, ids, bottomPanelData, adjustData)
        }

        override fun newArray(size: Int): Array<CheckoutBundle?> = arrayOfNulls(size)
    }
}
