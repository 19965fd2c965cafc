/*
 * Pairs a numeric iso code with a name, and its identity rests on the code alone.
 */
package classifieds.yalla.features.wallet.entity

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Currency(
        @Json(name = "iso_code") val isoCode: Int,
        @Json(name = "name") val name: String
) : Parcelable {

    companion object {
        @JvmStatic
        fun create(isoCode: Int, name: String): Currency = Currency(isoCode, name)
    }

    /**
     * The name is ignored, so Currency(985, "a") equals Currency(985, "b").
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (Currency::class.java != other?.javaClass) return false
        val that = other as? Currency ?: return false
        return this.isoCode == that.isoCode
    }

    /**
     * Hashing the code alone keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int = isoCode
}
