/*
 * Holds one category's loyalty tier data, read from JSON through Moshi using the @Json key names
 * and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must agree field for field on order and encoding, because a Parcel
 * stores values with no names. Each nullable field is stored as an int presence flag (0 absent, 1
 * present) followed by the value only when present.
 */
package classifieds.yalla.features.wallet.loyalty.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi looks up the companion class MicromarketsCategoryJsonAdapter
 * instead of reading fields by reflection.
 */
@JsonClass(generateAdapter = true)
data class MicromarketsCategory(

    @param:Json(name = "ad_limit")
    val adLimit: Int,
    @param:Json(name = "cashback")
    val cashback: Int,
    @param:Json(name = "category_id")
    val categoryId: Long,
    @param:Json(name = "currency")
    val currency: Int,
    @param:Json(name = "end_time")
    val endTime: Long?,
    @param:Json(name = "level")
    val level: Int,
    @param:Json(name = "need_spend")
    val needSpend: Long?,
    @param:Json(name = "next_ad_limit")
    val nextAdLimit: Int?,
    @param:Json(name = "next_cashback")
    val nextCashback: Int?,
    @param:Json(name = "spent")
    val spent: Long,
    @param:Json(name = "progress")
    val progress: Int,
    @param:Json(name = "paid_level")
    val paidLevel: Int?
): Parcelable {
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.adLimit)
        dest.writeInt(this.cashback)
        dest.writeLong(this.categoryId)
        dest.writeInt(this.currency)
        // For example, a null endTime writes just the int 0, while an endTime of 1700 writes 1 and
        // then the long 1700; createFromParcel reads the flag first to decide which case it is.
        if (this.endTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.endTime)
        }

        // level lies between endTime and needSpend in the stream, so any move here must be matched
        // by the same move in createFromParcel.
        dest.writeInt(this.level)
        if (this.needSpend == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.needSpend)
        }

        if (this.nextAdLimit == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.nextAdLimit)
        }

        if (this.nextCashback == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.nextCashback)
        }

        // spent and progress are non-null, so they are written bare with no presence flag.
        dest.writeLong(this.spent)
        dest.writeInt(this.progress)
        if (this.paidLevel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.paidLevel)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MicromarketsCategory> =
            object : Parcelable.Creator<MicromarketsCategory> {
                override fun createFromParcel(source: Parcel): MicromarketsCategory {
                    // The arguments are positional and are evaluated in order, which matches the
                    // write order. Each `if (source.readInt() == 0)` uses up the presence flag
                    // before the value is read. Reordering or dropping any read shifts every later
                    // value onto the wrong field.
                    return MicromarketsCategory(
                        source.readInt(),
                        source.readInt(),
                        source.readLong(),
                        source.readInt(),
                        if (source.readInt() == 0) null else source.readLong() as Long?,
                        source.readInt(),
                        if (source.readInt() == 0) null else source.readLong() as Long?,
                        if (source.readInt() == 0) null else source.readInt() as Int?,
                        if (source.readInt() == 0) null else source.readInt() as Int?,
                        source.readLong(),
                        source.readInt(),
                        if (source.readInt() == 0) null else source.readInt() as Int?
                    )
                }

                // Returns an array of nulls for the framework to fill.
                override fun newArray(size: Int): Array<MicromarketsCategory?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
