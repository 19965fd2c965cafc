/*
 * Wraps one category limit model as Conductor controller arguments and parcels it by handing off
 * to the model's own write and CREATOR read, adding no data of its own.
 */
package classifieds.yalla.features.profile.cart.limits.subcategory

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.profile.cart.limits.models.CartCategoryLimitModel
import com.bluelinelabs.conductor.ControllerArgs

data class CartSubcategoryLimitsBundle(val category: CartCategoryLimitModel) : ControllerArgs {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        category.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<CartSubcategoryLimitsBundle> {
        /**
         * Reads back only what writeToParcel wrote, through the model's CREATOR, so the two must
         * stay in step.
         */
        override fun createFromParcel(parcel: Parcel) = CartSubcategoryLimitsBundle(CartCategoryLimitModel.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int) = arrayOfNulls<CartSubcategoryLimitsBundle?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartSubcategoryLimitsBundle> = Creator()
    }
}
