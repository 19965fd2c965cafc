/*
 * Carries the arguments for the package-selection screen: ad ids, a flow id, an optional payment
 * deep link, an optional preselected package id and full ad models. The parcel format is written
 * by hand, so writeToParcel and createFromParcel must keep the same field order and encoding. Each
 * list is written as its size followed by its elements, and each nullable field as an int flag, 0
 * for absent or 1 for present, followed by the value only when present. A new field must be added
 * to both sides in step.
 */
package classifieds.yalla.features.payment.complex_purchase.packages.v1

import android.os.Parcel
import android.os.Parcelable

import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.splash.link.deeplink.PaymentDeepLink

import com.bluelinelabs.conductor.ControllerArgs
import kotlinx.parcelize.parcelableCreator

data class ComplexPurchaseSelectPackagesBundle(
        val adIds: List<Long>,
        val flowId: Int,
        val deepLink: PaymentDeepLink? = null,
        val selectedPackageId: Int? = null,
        val ads: List<AdModel> = listOf()
) : ControllerArgs {

    /**
     * Zero declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(this.adIds.size)
        for (v in this.adIds)
            out.writeLong(v)
        out.writeInt(flowId)
        // The flag lets the reader tell null apart from a value before deciding whether to read
        // one.
        if(deepLink == null) {
            out.writeInt(0)
        } else  {
            out.writeInt(1)
            deepLink.writeToParcel(out, flags)
        }
        if(selectedPackageId == null) {
            out.writeInt(0)
        } else  {
            out.writeInt(1)
            out.writeInt(selectedPackageId)
        }
        // Each ad writes itself, so AdModel.CREATOR must read back exactly that layout, one after
        // another.
        out.writeInt(ads.size)
        for (v in ads)
            v.writeToParcel(out, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ComplexPurchaseSelectPackagesBundle> = object : Parcelable.Creator<ComplexPurchaseSelectPackagesBundle> {
            override fun createFromParcel(source: Parcel): ComplexPurchaseSelectPackagesBundle {
                val adIdsSize = source.readInt()
                // The list is presized to the count just read. Every field is read from the
                // parcel, so the constructor defaults never apply here.
                val adIds = ArrayList<Long>(adIdsSize)
                for (i in 0 until adIdsSize)
                    adIds.add(source.readLong())
                val flowId = source.readInt()
                val deepLink = if(source.readInt() == 0) null else parcelableCreator<PaymentDeepLink>().createFromParcel(source)
                val selectedPackageId = if(source.readInt() != 0) source.readInt() else null
                val adSize = source.readInt()
                val ads = ArrayList<AdModel>(adSize)
                for (i in 0 until adSize)
                    ads.add(AdModel.CREATOR.createFromParcel(source))
                return ComplexPurchaseSelectPackagesBundle(adIds, flowId, deepLink, selectedPackageId, ads)
            }

            override fun newArray(size: Int): Array<ComplexPurchaseSelectPackagesBundle?> = arrayOfNulls(size)

        }
    }

}
