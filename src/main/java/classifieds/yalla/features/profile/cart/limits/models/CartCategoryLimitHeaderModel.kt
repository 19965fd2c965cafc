/*
 * Holds a header row for the cart's category-limit list and makes it parcelable. It writes the id,
 * name and icon image string in a fixed order, and the nested creator reads them back in that same
 * order.
 */
package classifieds.yalla.features.profile.cart.limits.models

import android.os.Parcel
import android.os.Parcelable

data class CartCategoryLimitHeaderModel(
    val id: Long,
    val name: String,
    val iconImage: String
) : CategoryLimitFeedItem {

    override fun id(): Long {
        return id
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(iconImage)
    }

    class HeaderModelCreator : Parcelable.Creator<CartCategoryLimitHeaderModel> {
        override fun createFromParcel(parcel: Parcel): CartCategoryLimitHeaderModel {
            // Reads must follow the order used in writeToParcel. A null string read here throws
            // instead of building a header.
            return CartCategoryLimitHeaderModel(parcel.readLong(), parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CartCategoryLimitHeaderModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartCategoryLimitHeaderModel> = HeaderModelCreator()
    }
}
