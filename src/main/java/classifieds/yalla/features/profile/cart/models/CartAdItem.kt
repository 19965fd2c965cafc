/*
 * Holds one cart ad together with display flags, a placeholder colour and four float offsets, and
 * writes it to a Parcel by hand. The parcel carries no field names, so writeToParcel and CREATOR
 * must keep the same order. That order is the id, the nested AdModel, the five boolean flags as
 * ints, the colour, and then start, top, end and bottom. Any added field must go into both methods
 * at the same position.
 */
package classifieds.yalla.features.profile.cart.models

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.feed.AdModel
import common.model.Identifiable

data class CartAdItem(
    val id: Long,
    val ad: AdModel,
    val showReplaceButton: Boolean = false,
    val showRemoveButton: Boolean = false,
    val showSafeForLaterButton: Boolean = false,
    val showIdentityIcon: Boolean = false,
    val highlightPrice: Boolean = false,
    val placeholderColor: Int = Color.WHITE,
    val start: Float = 16f,
    val top: Float = 5f,
    val end: Float = 16f,
    val bottom: Float = 11f
) : Identifiable, Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeLong(id)
        // The AdModel is written inline, so AdModel.CREATOR has to consume exactly what this call
        // writes before the flags are read.
        ad.writeToParcel(this, flags)
        // Booleans are written as 1 or 0, and on reading any non-zero int counts as true.
        writeInt(if (showReplaceButton) 1 else 0)
        writeInt(if (showRemoveButton) 1 else 0)
        writeInt(if (showSafeForLaterButton) 1 else 0)
        writeInt(if (showIdentityIcon) 1 else 0)
        writeInt(if (highlightPrice) 1 else 0)
        writeInt(placeholderColor)
        writeFloat(start)
        writeFloat(top)
        writeFloat(end)
        writeFloat(bottom)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CartAdItem> {
            override fun createFromParcel(parcel: Parcel) = CartAdItem(
                id = parcel.readLong(),
                ad = AdModel.CREATOR.createFromParcel(parcel),
                showReplaceButton = parcel.readInt() != 0,
                showRemoveButton = parcel.readInt() != 0,
                showSafeForLaterButton = parcel.readInt() != 0,
                showIdentityIcon = parcel.readInt() != 0,
                highlightPrice = parcel.readInt() != 0,
                placeholderColor = parcel.readInt(),
                start = parcel.readFloat(),
                top = parcel.readFloat(),
                end = parcel.readFloat(),
                bottom = parcel.readFloat()
            )

            override fun newArray(size: Int) = arrayOfNulls<CartAdItem>(size)
        }
    }

    /**
     * Identifiable uses this cart item's own id field.
     */
    override fun id(): Long = id
}
