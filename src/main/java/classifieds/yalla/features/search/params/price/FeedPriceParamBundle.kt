/*
 * Parcelable arguments for the price sheet: the price parameter to edit, a request code, and a
 * FilterModel defaulting to a new instance.
 */
package classifieds.yalla.features.search.params.price

import classifieds.yalla.features.filter.FilterModel
import classifieds.yalla.features.search.params.models.FeedPriceParamVM
import com.bluelinelabs.conductor.ControllerArgs
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeedPriceParamBundle(
    val param: FeedPriceParamVM,
    val requestCode: Int,
    val filter: FilterModel = FilterModel()
): ControllerArgs
