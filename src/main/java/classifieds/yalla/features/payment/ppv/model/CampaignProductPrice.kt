/*
 * Holds a product id and its price, read from JSON through Moshi and passed between Android
 * components as a Parcelable.
 */
package classifieds.yalla.features.payment.ppv.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CampaignProductPrice(
        @Json(name = "id") val id: Int,
        @Json(name = "price") val price: Long
) : Parcelable {

    /**
     * Writes id then price; createFromParcel reads them back in the same order, so the two must
     * change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeLong(price)
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcel framework looks up
         * by reflection.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CampaignProductPrice> = object : Parcelable.Creator<CampaignProductPrice> {
            override fun createFromParcel(source: Parcel): CampaignProductPrice =
                    CampaignProductPrice(source.readInt(), source.readLong())

            override fun newArray(size: Int): Array<CampaignProductPrice?> =
                    arrayOfNulls(size)
        }
    }
}
