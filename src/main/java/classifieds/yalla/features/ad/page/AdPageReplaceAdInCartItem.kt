/*
 * Holds the banner text, button text, icon, button action and optional cart limit for an ad page
 * row about replacing an ad in the cart, and passes them through a Parcel. Fields are written and
 * read in the same order, so a change to one side needs the same change to the other.
 */
package classifieds.yalla.features.ad.page

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import classifieds.yalla.features.ad.page.buyer.models.AddToCartButtonAction
import classifieds.yalla.features.profile.cart.models.CartLimitType
import classifieds.yalla.shared.presentation.model.Extra

class AdPageReplaceAdInCartItem(
    val bannerText: CharSequence?,
    val buttonText: String,
    val buttonIcon: Int,
    val buttonAction: AddToCartButtonAction,
    val limitType: CartLimitType?
) : AppContextProvider, Extra {

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<AdPageReplaceAdInCartItem> {
            override fun createFromParcel(parcel: Parcel): AdPageReplaceAdInCartItem {
                return AdPageReplaceAdInCartItem(
                    bannerText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                    buttonText = parcel.readString()!!,
                    buttonIcon = parcel.readInt(),
                    buttonAction = parcel.readParcelable(AdPageReplaceAdInCartItem::class.java.classLoader)!!,
                    limitType = parcel.readParcelable(AdPageReplaceAdInCartItem::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<AdPageReplaceAdInCartItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Fixed id, shared by every instance of this row.
     */
    override fun id(): Long = 294

    override fun writeToParcel(dest: Parcel, flags: Int) {
        TextUtils.writeToParcel(bannerText, dest, flags)
        dest.writeString(buttonText)
        dest.writeInt(buttonIcon)
        dest.writeParcelable(buttonAction, flags)
        dest.writeParcelable(limitType, flags)
    }
}
