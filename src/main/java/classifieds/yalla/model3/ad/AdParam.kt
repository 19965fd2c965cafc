/*
 * Holds one named ad parameter, read from JSON through a Moshi adapter and passed between Android
 * components as a Parcelable.
 */
package classifieds.yalla.model3.ad

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdParam(
    @Json(name = "name") val name: String,
    @Json(name = "id") val id: Long,
    @Json(name = "value_id") val valueId: Long?,
    @Json(name = "value") val value: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order, and createFromParcel must read them in exactly the
     * same order, or every later field is misread.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
        dest.writeLong(this.id)
        // A Parcel long has no null form, so an int flag comes before valueId: 0 means null with
        // no long following, and 1 means a long follows.
        if (this.valueId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.valueId)
        }
        dest.writeString(this.value)
    }

    companion object {
        @JvmField val CREATOR: Creator<AdParam> = AdParamCreator()
    }

    class AdParamCreator : Creator<AdParam> {
        override fun createFromParcel(parcel: Parcel): AdParam {
            // name was written from a non-null String, so the forced read holds for any Parcel
            // that writeToParcel produced.
            return AdParam(
                parcel.readString()!!,
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<AdParam?> {
            return arrayOfNulls(size)
        }
    }
}
