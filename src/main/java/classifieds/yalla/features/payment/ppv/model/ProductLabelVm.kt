/*
 * Holds one paid-feature label's display data, including its normal and disabled color and image,
 * and lets it travel through an Android Parcel. writeToParcel writes every field in a fixed order,
 * and ProductLabelCreator, reached through CREATOR, reads them back in exactly that order, so the
 * two lists must change together. Booleans are stored as ints.
 */
package classifieds.yalla.features.payment.ppv.model

import android.os.Parcel
import android.os.Parcelable
import paidfeature.PaidFeatureInfo

data class ProductLabelVm(
    override val id: Int,
    override val caption: String?,
    override val image: String?,
    override val color: String,
    val colorDisabled: String?,
    val imageDisabled: String?,
    val showNameIfDisabled: Boolean,
    val isEnabled: Boolean = false,
    val isCircleMode: Boolean = false,
    val isCombinedLabel: Boolean = false,
    override val name: String? = null,
    override val description: String? = null
) : PaidFeatureInfo, Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ProductLabelVm> =
            ProductLabelCreator()
    }

    class ProductLabelCreator : Parcelable.Creator<ProductLabelVm> {
        override fun createFromParcel(parcel: Parcel): ProductLabelVm {
            return ProductLabelVm(
                id = parcel.readInt(),
                caption = parcel.readString(),
                image = parcel.readString(),
                color = parcel.readString()!!,
                colorDisabled = parcel.readString(),
                imageDisabled = parcel.readString(),
                showNameIfDisabled = parcel.readInt() != 0,
                isEnabled = parcel.readInt() != 0,
                isCircleMode = parcel.readInt() != 0,
                isCombinedLabel = parcel.readInt() != 0,
                name = parcel.readString(),
                description = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<out ProductLabelVm?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(caption)
        dest.writeString(image)
        dest.writeString(color)
        dest.writeString(colorDisabled)
        dest.writeString(imageDisabled)
        // Each flag becomes one int, for example true is written as 1 and read back as true.
        dest.writeInt(if (showNameIfDisabled) 1 else 0)
        dest.writeInt(if (isEnabled) 1 else 0)
        dest.writeInt(if (isCircleMode) 1 else 0)
        dest.writeInt(if (isCombinedLabel) 1 else 0)
        dest.writeString(name)
        dest.writeString(description)
    }

}
