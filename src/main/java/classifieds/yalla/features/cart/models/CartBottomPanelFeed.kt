/*
 * Holds the values for the cart's bottom panel and makes them Parcelable by hand. writeToParcel
 * writes the fields in declaration order, and CREATOR reads them back in that same order to
 * rebuild an equal instance.
 */
package classifieds.yalla.features.cart.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.wallet.domain.model.WalletCurrency
import classifieds.yalla.wallet.domain.model.WalletPrice

data class CartBottomPanelFeed(
        val adsSize: Int = -1,
        val adsTitle: String = "",
        val totalPriceUI: String = "",
        val adsNegotiableTitle: String = "",
        val deliveryWalletPrice: WalletPrice? = null,
        val totalWalletPrice: WalletPrice? = null,
        val walletCurrencyForAdjustAnalytics: WalletCurrency? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The write order must match the read order in createFromParcel. Reordering or adding a field
     * on one side only makes every later value read into the wrong field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(adsSize)
        writeString(adsTitle)
        writeString(totalPriceUI)
        writeString(adsNegotiableTitle)
        writeParcelable(deliveryWalletPrice, flags)
        writeParcelable(totalWalletPrice, flags)
        writeParcelable(walletCurrencyForAdjustAnalytics, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CartBottomPanelFeed> {
            // The three Strings are non-null properties, so writeString never wrote null and the
            // !! reads hold. The nullable Parcelable fields may come back as null.
            override fun createFromParcel(source: Parcel) = CartBottomPanelFeed(
                    source.readInt(),
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readParcelable<WalletPrice>(CartBottomPanelFeed::class.java.classLoader),
                    source.readParcelable<WalletPrice>(CartBottomPanelFeed::class.java.classLoader),
                    source.readParcelable<WalletCurrency>(CartBottomPanelFeed::class.java.classLoader)
            )

            override fun newArray(size: Int) = arrayOfNulls<CartBottomPanelFeed>(size)
        }
    }
}
