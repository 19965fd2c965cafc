/*
 * Parcelable pairing of a numeric ISO currency code with a name, written and read back as an int
 * followed by a string in that order.
 */
package classifieds.yalla.wallet.domain.model

import android.os.Parcel
import android.os.Parcelable

data class WalletCurrency(
    val isoCode: Int,
    val name: String
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(isoCode)
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<WalletCurrency> {
        /**
         * WalletPrice calls this mid-parcel, so reads must stay in the same order as
         * writeToParcel.
         */
        override fun createFromParcel(source: Parcel) = WalletCurrency(
            source.readInt(),
            source.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<WalletCurrency?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletCurrency> = Creator()
    }
}
