/*
 * Holds a default limit plus a list of Limits entries from JSON, and parcels them: the default
 * goes first, then the list size, then each entry written by its own writeToParcel.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DynamicFreeAdsLimit(
    @Json(name = "default") val default: Long,
    @Json(name = "models") val models: List<Limits>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
parcel.writeLong(this.default)
    // The count tells createFromParcel how many entries follow; an empty list writes only 0.
    parcel.writeInt(models.size)
 models.forEach { limit -> limit.writeToParcel(parcel, flags) }


    }

    override fun describeContents(): Int = 0

    @Suppress("UNCHECKED_CAST")
    companion object {

        @JvmField val CREATOR: Parcelable.Creator<DynamicFreeAdsLimit> = object : Parcelable.Creator<DynamicFreeAdsLimit> {
            override fun createFromParcel(source: Parcel): DynamicFreeAdsLimit = DynamicFreeAdsLimit(
                    source.readLong(),
                    source.run{
                         val result = mutableListOf<Limits>()
                        repeat(readInt()){
                             // Each entry is read by Limits.CREATOR, so its layout must match
                             // Limits.writeToParcel.
                             result.add( source.run { Limits.CREATOR.createFromParcel(this) })
                         }
                        result
                     }
                    )

            override fun newArray(size: Int): Array<DynamicFreeAdsLimit?> = arrayOfNulls(size)
        }
    }
}
