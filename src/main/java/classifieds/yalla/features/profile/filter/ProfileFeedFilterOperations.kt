/*
 * Loads a profile feed's filter on the IO dispatcher. It also folds a list of on-screen params
 * into a new FilterModel. Each field starts from the previous model and is overwritten by the
 * matching param type. Params of other types are kept only when they have a selection, and they
 * become the general params. Reversed price bounds and reversed signed-number bounds are swapped.
 */
package classifieds.yalla.features.profile.filter

import classifieds.yalla.categories_presentation.model.CategoryModel
import classifieds.yalla.features.profile.filter.models.ProfileFeedFilterCategoryParamVM
import classifieds.yalla.features.profile.filter.models.ProfileFeedFilterSearchVM
import classifieds.yalla.filter.data.repository.FilterRepository
import classifieds.yalla.filter_presentation.model.FilterDropdownMultiChoiceParamModel
import classifieds.yalla.filter_presentation.model.FilterDropdownSingleChoiceParamModel
import classifieds.yalla.filter_presentation.model.FilterFromToInputParamModel
import classifieds.yalla.filter_presentation.model.FilterLocationParamModel
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.filter_presentation.model.FilterPriceParamModel
import classifieds.yalla.filter_presentation.model.FilterSortByParamModel
import classifieds.yalla.presentation_base.model.Param
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext

class ProfileFeedFilterOperations(
  private val coroutineDispatchers: CoroutineDispatchers,
  private val filterRepository: FilterRepository
) {

  /**
   * The repository call runs on the IO dispatcher, and its result is returned as is.
   */
  suspend fun getFilter(feedType: String, userId: Long) = withContext(coroutineDispatchers.io()) {
    filterRepository.getFilterForProfile(feedType, userId)
  }

  /**
   * With a null filterModel, every field starts null and radius starts at 0.
   */
  fun buildFilter(filterModel: FilterModel?, params: List<Param>): FilterModel {
    var q: String? = filterModel?.q
    var categories = filterModel?.categoriesTree
    var currency: String? = filterModel?.currency
    var priceFrom: Long? = filterModel?.priceFrom
    var priceTo: Long? = filterModel?.priceTo
    var isNegotiable: Boolean? = filterModel?.withoutNegotiable
    var locationText: String? = filterModel?.locationName
    var lat: Double? = filterModel?.lat
    var lng: Double? = filterModel?.lng
    var cityId: Long? = filterModel?.cityId
    var sortBy: String? = filterModel?.sortBy
    var radius: Int = filterModel?.radius ?: 0

    val optionalParams = mutableListOf<Param>()
    // The first matching branch wins for each item. If two params share a type, the later one
    // overrides the earlier.
    for (item in params) {
      if (item is ProfileFeedFilterSearchVM) {
        q = item.query
      } else if (item is FilterPriceParamModel) {
        currency = item.selectedCurrency?.value
        isNegotiable = item.withoutNegotiable
        priceFrom = item.selectedPriceFrom
        priceTo = item.selectedPriceTo

        val from = item.selectedPriceFrom
        val to = item.selectedPriceTo
        // Example: from 500 and to 100 become 100 and 500. If either bound is null, nothing is
        // swapped.
        if (from != null && to != null && from > to) {
          priceFrom = to
          priceTo = from
        }
      } else if (item is FilterSortByParamModel) {
        sortBy = item.selectedValue?.value
      } else if (item is ProfileFeedFilterCategoryParamVM) {
        // Replaces the previous categories entirely; an empty selection yields an empty list, not
        // the old one.
        categories = item.selectedCategoriesTree.map(CategoryModel::categoryId)
      } else if (item is FilterLocationParamModel) {
        locationText = item.locationName
        lat = item.lat
        lng = item.lng
        radius = item.selectedRadius
        cityId = item.selectedCity?.id
      } else if (item is FilterDropdownMultiChoiceParamModel) {
        // Stored as a copy whose values list is emptied, and only when something is selected.
        if (item.hasSelectedValue()) optionalParams.add(item.copy(values = emptyList()))
      } else if (item is FilterDropdownSingleChoiceParamModel) {
        if (item.hasSelectedValue()) optionalParams.add(item.copy(values = emptyList()))
      } else if (item is FilterFromToInputParamModel) {
        if (item.hasSelectedValue()) addFromToParam(item, optionalParams)
      } else if (item.hasSelectedValue()) {
        optionalParams.add(item)
      }
    }
    // generalParams comes only from this call's params; the previous model's generalParams are not
    // carried over.
    return FilterModel(
      q = q,
      categoriesTree = categories,
      currency = currency,
      priceFrom = priceFrom,
      priceTo = priceTo,
      withoutNegotiable = isNegotiable,
      locationName = locationText,
      lat = lat,
      lng = lng,
      sortBy = sortBy,
      radius = radius,
      generalParams = optionalParams,
      cityId = cityId
    )
  }

  private fun addFromToParam(param: FilterFromToInputParamModel, paramList: MutableList<Param>) {
    // Only "numberSigned" params with both bounds filled are checked; everything else is added
    // unchanged.
    if (param.type == "numberSigned" && param.queryTo.isNotEmpty() && param.queryFrom.isNotEmpty()) {
      val fromNumber = param.queryFrom.toIntOrNull()
      val toNumber = param.queryTo.toIntOrNull()
      // If either bound fails to parse as an Int, for example "1.5" or a value beyond Int range,
      // the param is dropped.
      if (fromNumber != null && toNumber != null) {
        // Example: "10" to "-5" is stored as "-5" to "10"; equal bounds are kept as given.
        if (fromNumber <= toNumber)
          paramList.add(param)
        else
          paramList.add(param.copy(queryFrom = param.queryTo, queryTo = param.queryFrom))
      }
    } else paramList.add(param)
  }

  companion object
}
