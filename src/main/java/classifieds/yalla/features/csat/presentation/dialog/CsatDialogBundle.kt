/*
 * Carries the arguments of the CSAT dialog and implements Parcelable, through ControllerArgs, so
 * they can travel as screen arguments. writeToParcel and BundleCreator.createFromParcel must
 * handle the fields in the same order and with matching read/write calls. Otherwise every later
 * field is read from the wrong position.
 */
package classifieds.yalla.features.csat.presentation.dialog

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.data.model.AnalyticsOptFields
import classifieds.yalla.features.csat.presentation.model.CsatType
import classifieds.yalla.filter_presentation.model.FilterModel
import com.bluelinelabs.conductor.ControllerArgs

data class CsatDialogBundle(
    val requestCode: Int,
    val type: CsatType,
    val source: String,
    val product: String,
    val feature: String,
    val selected: Int,
    val filter: FilterModel?,
    val feed: String?,
    val feedId: String?,
    val screen: String,
    val optFields: AnalyticsOptFields? = null
) : ControllerArgs {
    /**
     * No file descriptors are written, so the flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(requestCode)
        // The type is stored as the enum constant's name. Reading it back with valueOf throws if
        // the name no longer matches a CsatType constant.
        dest.writeString(type.name)
        dest.writeString(source)
        dest.writeString(product)
        dest.writeString(feature)
        dest.writeInt(selected)
        // writeParcelable writes a null marker when filter or optFields is null, and
        // readParcelable then returns null, which keeps those fields optional.
        dest.writeParcelable(filter, flags)
        dest.writeString(feed)
        dest.writeString(feedId)
        dest.writeString(screen)
        dest.writeParcelable(optFields, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CsatDialogBundle> = BundleCreator()
    }

    class BundleCreator : Parcelable.Creator<CsatDialogBundle> {
        override fun createFromParcel(parcel: Parcel): CsatDialogBundle {
            // Fields are read in write order. The !! on type, source, product, feature and screen
            // mirrors their non-null declarations, while feed and feedId are read as nullable.
            return CsatDialogBundle(
                requestCode = parcel.readInt(),
                type = CsatType.valueOf(parcel.readString()!!),
                source = parcel.readString()!!,
                product = parcel.readString()!!,
                feature = parcel.readString()!!,
                selected = parcel.readInt(),
                filter = parcel.readParcelable(CsatDialogBundle::class.java.classLoader),
                feed = parcel.readString(),
                feedId = parcel.readString(),
                screen = parcel.readString()!!,
                optFields = parcel.readParcelable(CsatDialogBundle::class.java.classLoader)
            )
        }

        /**
         * Required by Parcelable.Creator; it returns an all-null array of the requested size.
         */
        override fun newArray(size: Int): Array<CsatDialogBundle?> {
            return arrayOfNulls(size)
        }
    }
}
