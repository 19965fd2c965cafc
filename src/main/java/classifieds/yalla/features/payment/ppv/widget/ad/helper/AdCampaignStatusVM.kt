/*
 * Parcelable model of an ad campaign's status: a title, a list of body texts and three flags.
 * writeToParcel writes the title, then the list count followed by each item, then each flag as 1
 * or 0. The creator reads the same fields back in exactly that order, so any change to one side
 * must be mirrored on the other.
 */
package classifieds.yalla.features.payment.ppv.widget.ad.helper

import android.os.Parcel
import android.os.Parcelable

data class AdCampaignStatusVM(
    val title: TextProvider,
    val texts: List<TextProvider>,
    val isCampaignRunning: Boolean,
    val statsAvailable: Boolean,
    val tryPayAgain: Boolean
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(title, flags)
        dest.writeInt(texts.size)
        texts.forEach { dest.writeParcelable(it, flags) }
        dest.writeInt(if (isCampaignRunning) 1 else 0)
        dest.writeInt(if (statsAvailable) 1 else 0)
        dest.writeInt(if (tryPayAgain) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdCampaignStatusVM> = AdCampaignStatusVMCreator()

    }

    class AdCampaignStatusVMCreator : Parcelable.Creator<AdCampaignStatusVM> {
        override fun createFromParcel(source: Parcel): AdCampaignStatusVM {
            // A null title in the parcel throws here because of the non-null assertion.
            val title = source.readParcelable<TextProvider>(AdCampaignStatusVM::class.java.classLoader)!!
            val size = source.readInt()
            // The count written before the items tells how many to read; items are read as
            // nullable and cast, so a null item is not caught here.
            val texts = ArrayList<TextProvider?>(size)
            repeat(size) { texts.add(source.readParcelable<TextProvider>(AdCampaignStatusVM::class.java.classLoader)) }
            // Any non-zero int reads as true, matching the 1/0 encoding in writeToParcel.
            val isCampaignRunning = source.readInt() != 0
            val statsAvailable = source.readInt() != 0
            val tryPayAgain = source.readInt() != 0
            @Suppress("UNCHECKED_CAST")
            return AdCampaignStatusVM(title, texts as List<TextProvider>, isCampaignRunning, statsAvailable, tryPayAgain)
        }

        override fun newArray(size: Int) = arrayOfNulls<AdCampaignStatusVM?>(size)
    }

    override fun describeContents() = 0
}
