/*
 * Holds a Moshi-decoded business profile that can be passed between Android components through a
 * hand-written Parcelable. writeToParcel writes each nullable field as a presence int (0 absent, 1
 * present), followed by the value only when it is present. CREATOR reads the same flags and values
 * back in the same order to rebuild the object. Nested package and features objects are written
 * inline by their own writeToParcel and read back by their own CREATOR.
 */
package classifieds.yalla.ads.data.model

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.ads.data.model.features.AdFeaturesDTO
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdBusinessProfileDTO(
        @Json(name = "package")
        val businessPackage: AdBusinessPackageDTO? = null,
        @Json(name = "business")
        val business: Boolean? = null,
        @Json(name = "country")
        val country: Int? = null,
        @Json(name = "currency")
        val currency: Int? = null,
        @Json(name = "can_be_upgraded")
        val canBeUpgraded: Boolean? = null,
        @Json(name = "features")
        val features: AdFeaturesDTO? = null,
        @Json(name = "expire_at")
        val expireAt: Long? = null
) : Parcelable {
        /**
         * No file descriptors are written, so this returns 0.
         */
        override fun describeContents() = 0

        /**
         * The write order must match the argument order in createFromParcel, or every later field
         * is misread. For example, package=null, business=true, country=null writes 0, 1, 1, 0.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.run {
                        if (businessPackage == null) writeInt(0)
                        else {
                                writeInt(1)
                                // The nested object writes itself at this position, and
                                // AdBusinessPackageDTO.CREATOR reads it back from the same
                                // position.
                                businessPackage.writeToParcel(this, flags)
                        }
                        if (business == null) writeInt(0)
                        else {
                                writeInt(1)
                                // Booleans travel as ints. The reader treats any nonzero value as
                                // true.
                                writeInt((if (business) 1 else 0))
                        }
                        if (country == null) writeInt(0)
                        else {
                                writeInt(1)
                                writeInt(country)
                        }
                        if (currency == null) writeInt(0)
                        else {
                                writeInt(1)
                                writeInt(currency)
                        }
                        if (canBeUpgraded == null) writeInt(0)
                        else {
                                writeInt(1)
                                writeInt((if (canBeUpgraded) 1 else 0))
                        }
                        if (features == null) writeInt(0)
                        else {
                                writeInt(1)
                                features.writeToParcel(this, flags)
                        }
                        if (expireAt == null) writeInt(0)
                        else {
                                writeInt(1)
                                // The timestamp is written as a long, so it must be read back with
                                // readLong, not readInt.
                                writeLong(expireAt)
                        }
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<AdBusinessProfileDTO> = object : Parcelable.Creator<AdBusinessProfileDTO> {
                        // Kotlin evaluates the arguments left to right, so each readInt consumes a
                        // presence flag in the order it was written. If a flag is 0, the reader
                        // skips straight to the next field's flag.
                        override fun createFromParcel(p: Parcel) = AdBusinessProfileDTO(
                                if (p.readInt() == 0) null else AdBusinessPackageDTO.CREATOR.createFromParcel(p),
                                if (p.readInt() == 0) null else p.readInt() != 0,
                                if (p.readInt() == 0) null else p.readInt(),
                                if (p.readInt() == 0) null else p.readInt(),
                                if (p.readInt() == 0) null else p.readInt() != 0,
                                if (p.readInt() == 0) null else AdFeaturesDTO.CREATOR.createFromParcel(p),
                                if (p.readInt() == 0) null else p.readLong(),
                        )

                        // This returns an array of nulls for the framework to fill.
                        override fun newArray(n: Int): Array<AdBusinessProfileDTO?> = arrayOfNulls(n)
                }
        }
}
