/*
 * Carries optional ad data for analytics events and writes it to and reads it from an Android
 * Parcel by hand. writeToParcel and Creator.createFromParcel must handle the fields in the same
 * order and with the same encoding, or every later read is shifted. Nullable numbers, the boolean,
 * the category and the list are each preceded by an int flag, 0 for null and 1 for a value.
 * Nullable strings rely on writeString and readString to handle null themselves.
 */
package classifieds.yalla.features.tracking.v2

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.category.shared.models.CategoryIdModel
import classifieds.yalla.model3.ad.AdTrackingInfo

data class OptFields @JvmOverloads constructor(
        val adId: Long? = null,
        val cityId: Long? = null,
        val categoryId: CategoryIdModel? = null,
        val price: Double? = null,
        val oldPrice: Double? = null,
        val currency: String? = null,
        val title: String? = null,
        val event24h: Boolean? = null,
        val isIdentity: Boolean = false,
        val trackingInfos: List<AdTrackingInfo>? = null,
        val responseType: Int? = null,
        val responseRate: String? = null,
        val responseTime: String? = null,
        val hasPPVCampaign: Boolean = false
):Parcelable{
    /**
     * Returning 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // For example, adId = 5 and cityId = null write 1, 5L, then 0, and on seeing the 0 the
            // reader reads no long for cityId.
            if (adId == null)
                writeInt(0)
            else{
                writeInt(1)
                writeLong(adId)
            }
            if (cityId == null)
                writeInt(0)
            else{
                writeInt(1)
                writeLong(cityId)
            }
            if (categoryId == null)
                writeInt(0)
            else{
                writeInt(1)
                // The category's fields are written inline without a class name, so the reader
                // must rebuild it through CategoryIdModel.CREATOR directly.
                categoryId.writeToParcel(this, flags)
            }
            if (price == null)
                writeInt(0)
            else{
                writeInt(1)
                writeDouble(price)
            }
            if (oldPrice == null)
                writeInt(0)
            else{
                writeInt(1)
                writeDouble(oldPrice)
            }
            writeString(currency)
            writeString(title)
            if (event24h == null)
                writeInt(0)
            else{
                writeInt(1)
                // event24h takes two ints: the null flag, then 1 for true or 0 for false.
                writeInt(if(event24h) 1 else 0)
            }
            writeInt(if(isIdentity) 1 else 0)
            if (trackingInfos == null)
                writeInt(0)
            else{
                writeInt(1)
                // The count tells the reader how many AdTrackingInfo entries to rebuild, so a list
                // of two entries writes 1, then 2, then both items.
                writeInt(trackingInfos.size)
                trackingInfos.forEach { it.writeToParcel(this, flags) }
            }
            if (responseType == null)
                writeInt(0)
            else{
                writeInt(1)
                writeInt(responseType)
            }
            writeString(responseRate)
            writeString(responseTime)
            writeInt(if(hasPPVCampaign) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<OptFields> {
        override fun createFromParcel(parcel: Parcel): OptFields {
            return with(parcel){
                // Each read mirrors its write, and a flag of 0 means null with nothing more read
                // for that field.
                val adId = if(readInt() == 0) null else readLong()
                val cityId = if(readInt() == 0) null else readLong()
                val categoryId = if(readInt() == 0) null else CategoryIdModel.CREATOR.createFromParcel(this)
                val price = if(readInt() == 0) null else readDouble()
                val oldPrice = if(readInt() == 0) null else readDouble()
                val currency = readString()
                val title = readString()
                val event24h = if(readInt() == 0) null else readInt() != 0
                val isIdentity = readInt() != 0
                val trackingInfos = if(readInt() == 0) null else {
                    val size = readInt()
                    ArrayList<AdTrackingInfo>(size).also {
                        for (i in 0 until size){
                            it.add(AdTrackingInfo.CREATOR.createFromParcel(this))
                        }
                    }
                }
                val responseType = if(readInt() == 0) null else readInt()
                val responseRate = readString()
                val responseTime = readString()
                val hasPPVCampaign = readInt() != 0
                // The arguments are positional, so the values read here must follow the
                // constructor's parameter order.
                OptFields(adId, cityId, categoryId, price, oldPrice, currency, title, event24h,
                        isIdentity,trackingInfos, responseType, responseRate, responseTime, hasPPVCampaign)
            }
        }

        override fun newArray(size: Int) = arrayOfNulls<OptFields>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OptFields> = Creator()
    }
}
