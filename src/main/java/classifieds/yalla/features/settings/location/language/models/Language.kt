/*
 * Holds one language entry parsed from JSON and lets it travel between Android components inside a
 * Parcel. writeToParcel and ParcelCreator.createFromParcel must handle the fields in the same
 * order. The nullable isRtl is stored as a presence flag followed by its value.
 */
package classifieds.yalla.features.settings.location.language.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Language(
        @Json(name = "language_id") val languageId: String,
        @Json(name = "name") val name: String,
        @Json(name = "language") val language: String,
        @Json(name = "is_rtl") val isRtl: Boolean?,
        @Json(name = "country") val country: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(languageId)
        dest.writeString(name)
        dest.writeString(language)
        // A null isRtl takes one int (0), a set one takes two: 1, then 1 or 0, so false writes
        // 1,0.
        if (isRtl == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isRtl) 1 else 0)
        }
        dest.writeString(country)
    }

    class ParcelCreator : Parcelable.Creator<Language> {
        override fun createFromParcel(parcel: Parcel): Language {
            // Reads mirror the write order; swapping either side shifts every later read. A null
            // string in the parcel makes the !! throw.
            return Language(
                    languageId = parcel.readString()!!,
                    name = parcel.readString()!!,
                    language = parcel.readString()!!,
                    isRtl = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    country = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Language?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Language> = ParcelCreator()
    }
}
