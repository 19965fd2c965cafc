/*
 * Holds one business package read from JSON, with every field nullable and defaulting to null, and
 * carries it across Android parcels. Moshi maps the snake_case keys through the @Json names.
 * writeToParcel and CREATOR hand-code the parcel layout, which groups fields by type rather than
 * by declaration order: five longs, three ints, two booleans, three strings, the string list, then
 * the features object. The reader must take exactly that sequence, so adding or reordering a field
 * means changing both sides together.
 */
package classifieds.yalla.ads.data.model

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.ads.data.model.features.AdFeaturesDTO
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi use the generated AdBusinessPackageDTOJsonAdapter rather than
 * reflection.
 */
@JsonClass(generateAdapter = true)
data class AdBusinessPackageDTO(
        @Json(name = "id") val id: Long? = null,
        @Json(name = "purchase_package_id") val purchasePackageId: Long? = null,
        @Json(name = "name") val name: String? = null,
        @Json(name = "price") val price: Long? = null,
        @Json(name = "old_price") val oldPrice: Long? = null,
        @Json(name = "original_price") val originalPrice: Long? = null,
        @Json(name = "currency") val currency: Int? = null,
        @Json(name = "popular") val isPopular: Boolean? = null,
        @Json(name = "period") val periodInDays: Int? = null,
        @Json(name = "fast_activation") val isFree: Boolean? = null,
        @Json(name = "color") val color: String? = null,
        @Json(name = "price_description") val priceDescription: String? = null,
        @Json(name = "text_features") val textFeatures: List<String>? = null,
        @Json(name = "features") val features: AdFeaturesDTO? = null,
        @Json(name = "discount") val discount: Int? = null
) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.run {
                        // Numbers and booleans are preceded by a presence flag, 0 for null and 1 for set.
                        listOf(id, purchasePackageId, price, oldPrice, originalPrice).forEach {
                                // Example: id 7 writes 1 then 7, while a null id writes only 0, so
                                // nothing more is read for it on the way back.
                                if (it == null) writeInt(0) else { writeInt(1); writeLong(it) }
                        }
                        listOf(currency, periodInDays, discount).forEach {
                                if (it == null) writeInt(0) else { writeInt(1); writeInt(it) }
                        }
                        listOf(isPopular, isFree).forEach {
                                // A set Boolean takes two ints: true writes 1, 1 and false writes
                                // 1, 0, while null writes just 0.
                                if (it == null) writeInt(0) else { writeInt(1); writeInt(if (it) 1 else 0) }
                        }
                        writeString(name)
                        writeString(color)
                        writeString(priceDescription)
                        // A null list round-trips as null through writeStringList and
                        // createStringArrayList.
                        writeStringList(textFeatures)
                        // The features object writes itself into the same parcel after its flag,
                        // so its own CREATOR must read exactly what it writes.
                        if (features == null) writeInt(0) else { writeInt(1); features.writeToParcel(this, flags) }
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<AdBusinessPackageDTO> = object : Parcelable.Creator<AdBusinessPackageDTO> {
                        // Reads in the order writeToParcel writes.
                        override fun createFromParcel(p: Parcel): AdBusinessPackageDTO {
                                val longs = List(5) { if (p.readInt() == 0) null else p.readLong() }
                                val ints = List(3) { if (p.readInt() == 0) null else p.readInt() }
                                // After a set flag, any nonzero int reads as true.
                                val flags = List(2) { if (p.readInt() == 0) null else p.readInt() != 0 }
                                // Kotlin evaluates named arguments in the order written. That
                                // keeps the readString calls in name, color, priceDescription
                                // order, and moving these arguments would shift the reads.
                                return AdBusinessPackageDTO(
                                        id = longs[0], purchasePackageId = longs[1], price = longs[2], oldPrice = longs[3],
                                        originalPrice = longs[4], currency = ints[0], periodInDays = ints[1], discount = ints[2],
                                        isPopular = flags[0], isFree = flags[1], name = p.readString(), color = p.readString(),
                                        priceDescription = p.readString(), textFeatures = p.createStringArrayList(),
                                        features = if (p.readInt() == 0) null else AdFeaturesDTO.CREATOR.createFromParcel(p)
                                )
                        }

                        override fun newArray(n: Int): Array<AdBusinessPackageDTO?> = arrayOfNulls(n)
                }
        }
}
