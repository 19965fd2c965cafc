/*
 * Carries a package's price texts, an optional wallet price and an optional discount, and parcels
 * them in a fixed order that CREATOR reads back field by field. The CharSequence fields go through
 * TextUtils, which keeps span styling instead of flattening the text to a plain String.
 */
package classifieds.yalla.features.profile.my.business.edit.data.ui

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import classifieds.yalla.wallet.domain.model.WalletPrice

data class PackagePriceVM(
        val walletPriceInCent: WalletPrice?,
        val priceForUi: CharSequence,
        val price: CharSequence,
        val oldPrice: CharSequence?,
        val originalPrice: CharSequence,
        val priceDescription: String,
        val discount: String?) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // writeParcelable records the class name so readParcelable can rebuild the WalletPrice
        // with this class's loader, and a null value is written as a null marker.
        writeParcelable(walletPriceInCent, flags)
        TextUtils.writeToParcel(priceForUi, this, flags)
        TextUtils.writeToParcel(price, this, flags)
        // oldPrice may be null, and the null marker TextUtils writes comes back as null from
        // CHAR_SEQUENCE_CREATOR.
        TextUtils.writeToParcel(oldPrice, this, flags)
        TextUtils.writeToParcel(originalPrice, this, flags)
        writeString(priceDescription)
        writeString(discount)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PackagePriceVM> {

        /**
         * priceDescription must not be null in the parcel or the !! throws, while discount may
         * come back null.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            PackagePriceVM(
                    walletPriceInCent = readParcelable<WalletPrice>(PackagePriceVM::class.java.classLoader),
                    priceForUi = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this),
                    price = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this),
                    oldPrice = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this),
                    originalPrice = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this),
                    priceDescription = readString()!!,
                    discount = readString())
        }

        override fun newArray(size: Int) = arrayOfNulls<PackagePriceVM?>(size)
    }
}
