/*
 * Pairs a Price with a default flag and an optional discount, and can be read from JSON and passed
 * along as a Parcelable. writeToParcel and ReplenishmentAmountCreator must agree on the order: the
 * Price fields first, then the flag as an int, then the discount.
 */
package classifieds.yalla.features.wallet.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReplenishmentAmount(
        @Json(name = "amount")
        val amount: Price,
        @Json(name = "isDefault")
        val isDefault: Boolean,
        @Json(name = "discount")
        val discount: Int?
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        amount.writeToParcel(out, flags)
        // compareTo gives 1 for true and 0 for false, and createFromParcel turns that back into a
        // Boolean with != 0.
        out.writeInt(isDefault.compareTo(false))
        // A present discount is written as a 1 marker followed by its value; a missing one as a single 0
        out.writeInt(discount?.apply { out.writeInt(1) } ?: 0)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<ReplenishmentAmount> = ReplenishmentAmountCreator()
    }

    class ReplenishmentAmountCreator : Parcelable.Creator<ReplenishmentAmount> {
        /**
         * The first int after the flag is the discount marker; a second int is read as the value
         * only when the marker is non-zero.
         */
        override fun createFromParcel(parcel: Parcel) = ReplenishmentAmount(
                Price.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readInt() else null
        )

        override fun newArray(size: Int) = arrayOfNulls<ReplenishmentAmount>(size)
    }
}
