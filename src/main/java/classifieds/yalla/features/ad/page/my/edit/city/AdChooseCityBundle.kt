/*
 * Carries the arguments for the city-choosing screen, an optional preselected city id and an
 * optional extra, and writes them to a Parcel. writeToParcel and createFromParcel must handle the
 * same fields in the same order, or reading will misalign.
 */
package classifieds.yalla.features.ad.page.my.edit.city

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.shared.presentation.model.Extra
import com.bluelinelabs.conductor.ControllerArgs

data class AdChooseCityBundle(
        val selectedCityId: Long? = null,
        val extra: Extra? = null
) : ControllerArgs {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // A nullable Long has no parcel form, so a leading int flag is written first: 0 means
            // the id is null, and 1 means a long follows.
            if (selectedCityId == null) writeInt(0)
            else {
                writeInt(1)
                writeLong(selectedCityId)
            }
            writeParcelable(extra, flags)
        }
    }

    companion object {
        @JvmField final val CREATOR: Parcelable.Creator<AdChooseCityBundle> = object : Parcelable.Creator<AdChooseCityBundle> {
            override fun createFromParcel(source: Parcel): AdChooseCityBundle = AdChooseCityBundle(
                    selectedCityId = if (source.readInt() == 0) null else source.readLong(),
                    extra = source.readParcelable(AdChooseCityBundle::class.java.classLoader)
            )

            override fun newArray(size: Int): Array<AdChooseCityBundle?> = arrayOfNulls(size)
        }
    }
}
