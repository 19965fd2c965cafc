/*
 * Carries the dialog's arguments through an Android Parcel. writeToParcel and CREATOR must handle
 * the fields in exactly the same order. Each nullable primitive is framed by an int flag: 0 means
 * null, and 1 is followed by the value.
 */
package classifieds.yalla.features.ad.page.my.deactivation.bundle

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.shared.presentation.model.Extra
import com.bluelinelabs.conductor.ControllerArgs

data class MyAdDeactivationDialogBundle(
    val screen: String,
    val adId: Long,
    val categoryId: CategoryIdModel,
    val requestCode: Int? = null,
    val extra: Extra? = null,
    val price: Double? = null,
    val oldPrice: Double? = null,
) : ControllerArgs {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(screen)
        dest.writeLong(adId)
        dest.writeParcelable(categoryId, flags)
        // For example, requestCode 7 writes 1 and then 7, while null writes only 0. The reader
        // takes the flag before deciding whether to read a value.
        if (requestCode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(requestCode)
        }
        // Extra has no flag and relies on writeParcelable's own handling of null.
        dest.writeParcelable(extra, flags)
        if (price == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(price)
        }
        if (oldPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(oldPrice)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyAdDeactivationDialogBundle> = object :
            Parcelable.Creator<MyAdDeactivationDialogBundle> {
            override fun createFromParcel(source: Parcel): MyAdDeactivationDialogBundle {
                // Arguments are read by position in write order. screen and categoryId are
                // asserted non-null, so a parcel without them throws NullPointerException.
                return MyAdDeactivationDialogBundle(
                    source.readString()!!,
                    source.readLong(),
                    source.readParcelable(MyAdDeactivationDialogBundle::class.java.classLoader)!!,
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readParcelable(MyAdDeactivationDialogBundle::class.java.classLoader),
                    if (source.readInt() == 0) null else source.readDouble(),
                    if (source.readInt() == 0) null else source.readDouble(),
                )
            }

            override fun newArray(size: Int): Array<MyAdDeactivationDialogBundle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
