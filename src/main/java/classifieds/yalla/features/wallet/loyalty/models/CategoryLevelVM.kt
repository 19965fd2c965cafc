/*
 * Immutable record of one loyalty category level, holding display texts, an ad limit, two Price
 * amounts and a default flag; it can be read from JSON by its adapter and passed inside an Android
 * Parcel.
 */
package classifieds.yalla.features.wallet.loyalty.models

import android.os.Parcelable
import classifieds.yalla.features.wallet.entity.Price
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class CategoryLevelVM(
    val level: Int,
    val levelText: String,
    val adsCashback: String,
    val adLimit: Int,
    val replenishSum: Price,
    val personalPercent: String,
    val personalCashback: Price,
    val receiveTotalSum: String,
    val buttonTopUpText: String,
    val isDefault: Boolean
) : Parcelable
