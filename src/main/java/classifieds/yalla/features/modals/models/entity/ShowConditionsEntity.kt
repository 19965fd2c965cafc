/*
 * Holds two optional strings, screen and event, and can be passed either as a Parcel or by Java
 * serialization.
 */
package classifieds.yalla.features.modals.models.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ShowConditionsEntity(
        @Json(name = "screen")
        val screen: String? = null,
        @Json(name = "event")
        val event: String? = null
) : Parcelable, Serializable {

    override fun describeContents(): Int = 0

    /**
     * Fields are written screen first, then event, and createFromParcel reads them in the same
     * order, so the two methods must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(screen)
        dest.writeString(event)
    }

    /**
     * Android finds the creator through the static CREATOR field, so this companion must keep that
     * name.
     */
    companion object CREATOR : Parcelable.Creator<ShowConditionsEntity> {

        override fun createFromParcel(parcel: Parcel): ShowConditionsEntity {
            return ShowConditionsEntity(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<out ShowConditionsEntity?> {
            return arrayOfNulls(size)
        }

        private const val serialVersionUID = 3790137969329885018
    }
}
