/*
 * Holds one slider step: a product id, an enabled flag, the labels shown at that point and an
 * anchorRight float. It is parceled as the two scalars, then the label count, then each label
 * written inline by ProductLabelVm.writeToParcel, then the float, and the creator reads them in
 * that order.
 */
package classifieds.yalla.features.payment.ppv.model

import android.os.Parcel
import android.os.Parcelable

data class SliderStepProductsVm(
    val productId: Int,
    val isEnabled: Boolean,
    val pointProducts: List<ProductLabelVm>,
    val anchorRight: Float
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SliderStepProductsVm> =
            SliderStepProductsCreator()
    }

    class SliderStepProductsCreator : Parcelable.Creator<SliderStepProductsVm> {
        override fun createFromParcel(parcel: Parcel): SliderStepProductsVm {
            return SliderStepProductsVm(
                productId = parcel.readInt(),
                isEnabled = parcel.readInt() != 0,
                pointProducts = mutableListOf<ProductLabelVm>().apply {
                    // The count comes first, so a count of 0 yields an empty list, and each label
                    // is read in place by ProductLabelVm.CREATOR.
                    repeat(parcel.readInt()) {
                        add(ProductLabelVm.CREATOR.createFromParcel(parcel))
                    }
                },
                anchorRight = parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<out SliderStepProductsVm?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(productId)
        dest.writeInt(if (isEnabled) 1 else 0)
        // The size must come before the labels so the reader knows how many to read. For example,
        // two labels give the int 2, then two label records, then the float.
        dest.writeInt(pointProducts.size)
        pointProducts.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeFloat(anchorRight)
    }
}
