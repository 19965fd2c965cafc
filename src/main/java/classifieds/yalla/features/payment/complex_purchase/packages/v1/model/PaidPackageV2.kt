/*
 * Holds one paid package as read from JSON and lets it move between Android components through a
 * Parcel. Moshi maps each snake_case key to a property through @Json. writeToParcel and CREATOR
 * define the Parcel format by hand. Because a Parcel stores no field names, both must handle the
 * eleven fields in the same order and with the same types.
 */
package classifieds.yalla.features.payment.complex_purchase.packages.v1.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import v7.PackageItem

@JsonClass(generateAdapter = true)
data class PaidPackageV2(
        @Json(name = "id") override val id: Int,
        @Json(name = "name") val name: String?,
        @Json(name = "image") override val image: String?,
        @Json(name = "description") val description: String?,
        @Json(name = "price") val price: String?,
        @Json(name = "currency") val currency: String?,
        @Json(name = "position") val position: Int,
        @Json(name = "caption") override val caption: String?,
        @Json(name = "invertedcolor_icon_image") val invertedcolorIconImage: String?,
        @Json(name = "color") override val color: String?,
        @Json(name = "default_selected") val defaultSelected: Boolean
) : PackageItem, Parcelable
{
    // Returns 0 because no field holds a file descriptor.
    override fun describeContents() = 0

    // flags is ignored, since every field is a primitive or a String.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(id)
            writeString(name)
            writeString(image)
            writeString(description)
            writeString(price)
            writeString(currency)
            writeInt(position)
            writeString(caption)
            writeString(invertedcolorIconImage)
            writeString(color)
            // The Boolean is packed as an Int: true is 1 and false is 0. createFromParcel reads
            // any nonzero value back as true.
            writeInt(if(defaultSelected) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaidPackageV2> {
            // Kotlin evaluates the arguments in the order written, so this list fixes the read
            // order and must match writeToParcel line for line.
            override fun createFromParcel(parcel: Parcel) =
               PaidPackageV2(
                    id = parcel.readInt(),
                    name = parcel.readString(),
                    image = parcel.readString(),
                    description = parcel.readString(),
                    price = parcel.readString(),
                    currency = parcel.readString(),
                    position = parcel.readInt(),
                    caption = parcel.readString(),
                    invertedcolorIconImage = parcel.readString(),
                    color = parcel.readString(),
                    defaultSelected = parcel.readInt() != 0
               )
            // Supplies typed arrays for Parcel array reads, with every slot starting as null.
            override fun newArray(size: Int) = arrayOfNulls<PaidPackageV2>(size)
        }
   }
}
