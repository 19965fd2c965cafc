/*
 * Wraps a list of MicromarketsCategory records and an optional Rewards value, read by Moshi from
 * the "micromarkets" and "rewards" keys. Its parcel code delegates to each element's own
 * Parcelable code. The layout is the list count, then each category in list order, then a presence
 * flag and, if set, the rewards.
 */
package classifieds.yalla.features.wallet.loyalty.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MicromarketsResponse(
    @param:Json(name = "micromarkets")
    val micromarkets: List<MicromarketsCategory>,
    @param:Json(name = "rewards")
    val rewards: Rewards?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count comes first so that createFromParcel knows how many category records to read;
        // an empty list writes only 0.
        dest.writeInt(micromarkets.size)
        for (item in micromarkets) {
            item.writeToParcel(dest, flags)
        }
        if (this.rewards == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.rewards.writeToParcel(dest, flags)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MicromarketsResponse> =
            object : Parcelable.Creator<MicromarketsResponse> {
                override fun createFromParcel(source: Parcel): MicromarketsResponse {
                    val size = source.readInt()
                    // The list is pre-sized from the count read back from the parcel.
                    val micromarkets: MutableList<MicromarketsCategory> = ArrayList(size)
                    repeat(size) {
                        micromarkets.add(MicromarketsCategory.CREATOR.createFromParcel(source))
                    }
                    // This flag is read only after all the categories, so it lands correctly only
                    // if each category read uses up exactly what its writeToParcel wrote.
                    val rewards = if (source.readInt() == 0) null else Rewards.CREATOR.createFromParcel(source)
                    return MicromarketsResponse(micromarkets, rewards)
                }

                override fun newArray(size: Int): Array<MicromarketsResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
