/*
 * Parcelable wrapper holding one FeedPriceParamVM, so a price parameter can be passed in parcels.
 */
package classifieds.yalla.features.search.params.price

import android.os.Parcelable
import classifieds.yalla.features.search.params.models.FeedPriceParamVM
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeedPriceParamResult(
    val param: FeedPriceParamVM
) : Parcelable
