/*
 * Holds optional analytics attributes of an ad and copies them into a Parcel and back by hand.
 * writeToParcel writes every field in a fixed order, and FieldsCreator reads that same sequence
 * back in the same order. Each nullable number, nullable boolean and the tracking list is preceded
 * by an int flag (0 for absent, 1 for present), while strings go straight through writeString.
 * Nested tracking entries use AnalyticsTrackingInfo's own parcel methods, so the layouts of both
 * classes must stay in step.
 */
package classifieds.yalla.data.model

import android.os.Parcel
import android.os.Parcelable

data class AnalyticsOptFields @JvmOverloads constructor(val adId: Long? = null,
                              val cityId: Long? = null,
                              val categoryId: Long? = null,
                              val price: Double? = null,
                              val oldPrice: Double? = null,
                              val currency: String? = null,
                              val title: String? = null,
                              val event24h: Boolean? = null,
                              val isIdentity: Boolean = false,
                              val trackingInfos: List<AnalyticsTrackingInfo>? = null,
                              val responseType: Int? = null,
                              val responseRate: String? = null,
                              val responseTime: String? = null,
                              val hasPPVCampaign: Boolean = false) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Example: adId = 42 writes 1 then 42L, while null writes only 0, so the reader must
            // check the flag before reading a value.
            if (adId == null) writeInt(0) else with(dest) { writeInt(1); writeLong(adId) }
            if (cityId == null) writeInt(0) else with(dest) { writeInt(1); writeLong(cityId) }
            if (categoryId == null) writeInt(0) else with(dest) { writeInt(1); writeLong(categoryId) }
            if (price == null) writeInt(0) else with(dest) { writeInt(1); writeDouble(price) }
            if (oldPrice == null) writeInt(0) else with(dest) { writeInt(1); writeDouble(oldPrice) }
            writeString(currency)
            writeString(title)
            // A present event24h takes two ints, the flag and then 1 or 0 for the value. A null
            // takes only the single 0.
            if (event24h == null) writeInt(0) else with(dest) { writeInt(1); writeInt(if (event24h) 1 else 0) }
            writeInt(if (isIdentity) 1 else 0)
            // The list is written as a flag, then the size, then each item's fields. An empty list
            // writes 1 then 0, which keeps it distinct from null.
            trackingInfos.let {
                if (it == null) writeInt(0) else with(dest) {
                    writeInt(1)
                    writeInt(it.size)
                    for (item in it) {
                        item.writeToParcel(dest, flags)
                    }
                }
            }
            // Any new field must be added at the same position here and in createFromParcel, or
            // every later read is shifted.
            if (responseType == null) dest.writeInt(0) else with(dest) { writeInt(1); writeInt(responseType) }
            dest.writeString(responseRate)
            dest.writeString(responseTime)
            dest.writeInt(if (hasPPVCampaign) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnalyticsOptFields> = FieldsCreator()
    }

    class FieldsCreator : Parcelable.Creator<AnalyticsOptFields> {
        override fun createFromParcel(parcel: Parcel): AnalyticsOptFields {
            // The reads below mirror writeToParcel one for one. A single extra or missing read
            // misaligns all the fields after it.
            val createObj = {
                with(parcel) {
                    val adId = if (readInt() == 0) null else readLong()
                    val cityId = if (readInt() == 0) null else readLong()
                    val categoryId = if (readInt() == 0) null else readLong()
                    val price = if (readInt() == 0) null else readDouble()
                    val oldPrice = if (readInt() == 0) null else readDouble()
                    val currency = readString()
                    val title = readString()
                    // The value is true for any nonzero second int.
                    val event24h = if (readInt() == 0) null else readInt() != 0
                    val isIdentity: Boolean = readInt() != 0
                    val trackingInfos: List<AnalyticsTrackingInfo>? = when (readInt()) {
                        0 -> null
                        else -> {
                            val count = readInt()
                            // The list is pre-sized to the stored count. A count of 0 yields an
                            // empty list, not null.
                            ArrayList<AnalyticsTrackingInfo>(count).apply {
                                for (i in 0 until count) {
                                    // this@with is the parcel, because inside apply `this` is the
                                    // list being filled.
                                    add(AnalyticsTrackingInfo.CREATOR.createFromParcel(this@with))
                                }
                            }
                        }
                    }
                    val responseType = if (readInt() == 0) null else readInt()
                    val responseRate = readString()
                    val responseTime = readString()
                    val hasPPVCampaign = readInt() != 0

                    AnalyticsOptFields(adId, cityId, categoryId, price, oldPrice, currency, title, event24h, isIdentity, trackingInfos, responseType, responseRate, responseTime, hasPPVCampaign)
                }
            }

            return createObj()
        }

        override fun newArray(size: Int): Array<AnalyticsOptFields?> {
            return arrayOfNulls(size)
        }
    }
}
