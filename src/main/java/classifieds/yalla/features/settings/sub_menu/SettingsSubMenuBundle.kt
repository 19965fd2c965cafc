/*
 * Wraps one section type string as Conductor controller arguments, written to a Parcel and rebuilt
 * from it through CREATOR.
 */
package classifieds.yalla.features.settings.sub_menu

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.ControllerArgs

class SettingsSubMenuBundle(
    val sectionType: String
) : ControllerArgs {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(sectionType)
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SettingsSubMenuBundle> {
            // Reads back the single string that writeToParcel wrote; the non-null assertion relies
            // on sectionType being a non-null String when written.
            override fun createFromParcel(parcel: Parcel) = SettingsSubMenuBundle(
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<SettingsSubMenuBundle?> = arrayOfNulls(size)
        }
    }
}
