/*
 * Turns backend filter parameter DTOs into presentation models for a profile feed filter screen,
 * then re-applies a FilterModel's choices to those models. mapParams is the first pass: it
 * dispatches each DTO on its kind string, reads prior selections from filter.generalParams through
 * findParamById, and appends a clear-filter item. mapUiModel is the second pass: it dispatches on
 * the model's type and refreshes each selection, or keeps the current one when onlyCurrentCategory
 * is true. All user-facing strings come from resStorage, and only the category refresh suspends.
 */
package classifieds.yalla.features.profile.filter

import app.resources4.StringResources
import categories.model.toIdModel
import categories.model.toIdModels
import category.CategoryId
import classifieds.yalla.categories.domain.model.Category
import classifieds.yalla.categories.domain.model.toCategoryList
import classifieds.yalla.categories.domain.usecase.GetCategoriesFromIdsUseCase
import classifieds.yalla.categories_presentation.model.toPresentationCategories
import classifieds.yalla.features.profile.filter.models.ProfileFeedClearFilterParamVM
import classifieds.yalla.features.profile.filter.models.ProfileFeedFilterCategoryParamVM
import classifieds.yalla.features.profile.filter.models.ProfileFeedFilterSearchVM
import classifieds.yalla.filter.data.model.FilterParamDTO
import classifieds.yalla.filter.data.model.params.FilterParamValueDTO
import classifieds.yalla.filter_presentation.model.FilterDropdownFromToParamModel
import classifieds.yalla.filter_presentation.model.FilterDropdownMultiChoiceParamModel
import classifieds.yalla.filter_presentation.model.FilterDropdownSingleChoiceParamModel
import classifieds.yalla.filter_presentation.model.FilterIsPaymentParamModel
import classifieds.yalla.filter_presentation.model.FilterModel
import classifieds.yalla.filter_presentation.model.FilterMultiChoiceParam
import classifieds.yalla.filter_presentation.model.FilterParamValueModel
import classifieds.yalla.filter_presentation.model.FilterSingleChoiceParam
import classifieds.yalla.filter_presentation.model.FilterSortByParamModel
import classifieds.yalla.presentation_base.model.FilterParamModel
import classifieds.yalla.shared.data.storage.LocalizedResources
import common.model.Identifiable
import java.util.Locale

/**
 * Depends on the category use case only for resolving selected category ids in
 * mapCategoryParameter; every other member uses resStorage or pure mapping.
 */
class ProfileFeedFilterMapper(
    private val getCategoriesFromIdsUseCase: GetCategoriesFromIdsUseCase,
    private val resStorage: LocalizedResources
) {

    /**
     * Prefers the value whose value string equals filter.sortBy; if sortBy is null or nothing
     * matches, falls back to the first value flagged selectedByDefault, and returns null when
     * neither exists.
     */
    fun findSelectedSortValue(values: List<FilterParamValueModel>, filter: FilterModel) =
        (filter.sortBy?.let { sortByValue ->
            values.firstOrNull { it.value == filter.sortBy }
        } ?: values.firstOrNull { it.selectedByDefault })

    // Any failure while looking up the param is treated as "not found"
    fun findParamById(
        id: Long?,
        params: List<Identifiable>
    ): Identifiable? = runCatching { params.firstOrNull { it.id() == id } }.getOrNull()

    /**
     * Used as the hint on payment, dropdown and range models; surrounding whitespace is trimmed
     * from the localized string.
     */
    fun getChooseLocationText() =
        resStorage.getString(StringResources.posting_v2_choose_location_param_choose).trim()

    /**
     * Throws if the DTO has no id, name or kind because of the !! operators. Selection comes from
     * the matching entry in filter.generalParams when it is a FilterMultiChoiceParam, otherwise
     * from the values flagged selectedByDefault.
     */
    private fun mapMultiChoiceParam(
        params: FilterParamDTO,
        filter: FilterModel
    ): FilterDropdownMultiChoiceParamModel {
        val paramValues = mapParamValues(params.values)
        val defaultSelectedValues = paramValues.filter { it.selectedByDefault }.toSet()
        // A matching param of another type fails the safe cast and yields null, so the defaults
        // are used instead.
        val selectedValues =
            (findParamById(params.id!!, filter.generalParams) as? FilterMultiChoiceParam)
                ?.let { param -> param.selectedValues } ?: defaultSelectedValues
        // The title shows a count, e.g. name "Color" with 2 selected values gives "Color: 2"; with
        // none it is just the name.
        val title = if (selectedValues.isNotEmpty()) {
            "${params.name!!}: ${selectedValues.size}"
        } else {
            params.name!!
        }

        // A missing onFeed flag is treated as true, here and in every other mapper.
        return FilterDropdownMultiChoiceParamModel(
            id = params.id ?: 0L,
            name = params.name ?: "",
            kind = params.kind!!,
            values = paramValues,
            selectedValues = selectedValues,
            valueForUi = title,
            onFeed = params.onFeed ?: true,
            hint = getChooseLocationText(),
            isDepends = false
        )
    }

    /**
     * With onlyCurrentCategory the existing selection is kept but the title is still rebuilt;
     * otherwise the selection is looked up again in filter.generalParams.
     */
    private fun updateMultiChoiceParam(
        param: FilterDropdownMultiChoiceParamModel,
        filter: FilterModel,
        onlyCurrentCategory: Boolean
    ): FilterDropdownMultiChoiceParamModel {
        val selectedValues = if (onlyCurrentCategory) {
            param.selectedValues
        } else {
            // The trailing toSet applies only to the fallback defaults; a selection found in the
            // filter is used as it is.
            val defaultSelectedValues = param.values.filter { it.selectedByDefault }
            (findParamById(param.id(), filter.generalParams) as? FilterMultiChoiceParam)
                ?.let { selectedValue -> selectedValue.selectedValues } ?: defaultSelectedValues
                .toSet()
        }
        // isNullOrEmpty also covers a null selection, which falls back to the plain name.
        val title = if (selectedValues.isNullOrEmpty()) {
            param.name
        } else {
            "${param.name}: ${selectedValues.size}"
        }

        return param.copy(selectedValues = selectedValues, valueForUi = title)
    }

    /**
     * Only the selected option's id is read from the filter; the returned selectedValue is the
     * entry with that id from this DTO's freshly mapped values, or the first default value, or
     * null.
     */
    private fun mapSingleChoiceParam(
        params: FilterParamDTO,
        filter: FilterModel
    ): FilterDropdownSingleChoiceParamModel {
        val paramValues = mapParamValues(params.values)
        val defaultSelectedValue = paramValues.firstOrNull { it.selectedByDefault }
        val optionId = (findParamById(
            params.id!!,
            filter.generalParams
        ) as? FilterSingleChoiceParam)?.selectedValue?.id
        var selectedValue = paramValues.firstOrNull { it.id == optionId }
            ?.also { option ->
                paramValues.firstOrNull { it.id == option.id }?.also { optionTitle ->
                    option.copy(value = optionTitle.value)
                }
            } ?: defaultSelectedValue

        return FilterDropdownSingleChoiceParamModel(
            id = params.id ?: 0,
            name = params.name!!,
            kind = params.kind!!,
            values = paramValues,
            selectedValue = selectedValue,
            onFeed = params.onFeed ?: true,
            hint = getChooseLocationText(),
            isDepends = false,
            hasImage = params.hasImage ?: false
        )
    }

    /**
     * Unlike mapSingleChoiceParam, the selected value object is taken directly from the filter's
     * param rather than matched against param.values.
     */
    private fun updateSingleChoiceParam(
        param: FilterDropdownSingleChoiceParamModel,
        filter: FilterModel,
        onlyCurrentCategory: Boolean,
    ): FilterDropdownSingleChoiceParamModel {
        val selectedValue = if (onlyCurrentCategory) {
            param.selectedValue
        } else {
            (findParamById(
                param.id(),
                filter.generalParams
            ) as? FilterSingleChoiceParam)?.selectedValue
                ?: param.values.firstOrNull { it.selectedByDefault }
        }

        return param.copy(selectedValue = selectedValue)
    }

    /**
     * Returns null for any kind other than "dropdown", which makes mapParams drop the entry. Only
     * isRange == false leads to the choice models; a null isRange is treated like true and
     * produces a range model. Likewise a null isMultiSelect gives a multi-choice model.
     */
    private fun mapDropdownParam(
        value: FilterParamDTO,
        pendingFilter: FilterModel
    ): FilterParamModel? {
        if (value.kind != "dropdown") return null

        return when {
            value.isRange == false -> {
                if (value.isMultiSelect == false) {
                    mapSingleChoiceParam(value, pendingFilter)
                } else {
                    mapMultiChoiceParam(value, pendingFilter)
                }
            }
            else -> mapFromToParam(value, pendingFilter)
        }
    }

    /**
     * The query text comes from filter.q, with an empty string when it is absent. Throws if the
     * DTO has no kind.
     */
    private fun mapSearchParam(
        params: FilterParamDTO,
        filter: FilterModel
    ): ProfileFeedFilterSearchVM {
        val name = filter.q ?: ""
        val kind = params.kind!!

        return ProfileFeedFilterSearchVM(query = name, kind = kind)
    }

    /**
     * A null values collection maps to an empty list.
     */
    private fun mapParamValues(
        dto: Collection<FilterParamValueDTO>?
    ): List<FilterParamValueModel> = dto?.map { paramValue ->
        mapParamValue(paramValue)
    } ?: emptyList()

    /**
     * The title-casing binds only to the fallback: when name is null, the value is used with its
     * first letter upper-cased in the default locale, e.g. value "new" gives "New". A provided
     * name is kept unchanged.
     */
    private fun mapParamValue(source: FilterParamValueDTO): FilterParamValueModel {
        return FilterParamValueModel(
            id = source.id,
            value = source.value.orEmpty(),
            name = source.name ?: source.value.orEmpty()
                .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() },
            selectedByDefault = source.selected,
            imageUrl = source.imageUrl
        )
    }

    /**
     * The id is the hashCode of the kind string instead of the DTO id. The same derived id is used
     * to find the prior selection in filter.generalParams.
     */
    private fun mapPaymentParam(
        currentCategoryId: CategoryId?,
        params: FilterParamDTO,
        filter: FilterModel
    ): FilterIsPaymentParamModel {
        val paramId = params.kind!!.hashCode().toLong()
        val paramValues = mapParamValues(params.values)
        val defaultSelectedValue = paramValues.firstOrNull { it.selectedByDefault }
        // mapParams always passes null here, so on that path the filter's selection is always
        // consulted. With a non-null id, the filter is used only when that id equals the last
        // element of filter.categoriesTree; otherwise the default value is used.
        val isSelectedByDefault = currentCategoryId == null || currentCategoryId == filter.categoriesTree?.lastOrNull()?.toIdModel()
        val selectedValue = if (isSelectedByDefault) {
            (findParamById(paramId, filter.generalParams) as? FilterSingleChoiceParam)
                ?.selectedValue
                ?: defaultSelectedValue
        } else {
            defaultSelectedValue
        }

        return FilterIsPaymentParamModel(
            id = paramId,
            name = params.name!!,
            kind = params.kind ?: "",
            values = paramValues,
            selectedValue = selectedValue,
            onFeed = params.onFeed ?: true,
            hint = getChooseLocationText(),
            isDepends = false
        )
    }

    /**
     * Same rule as updateSingleChoiceParam: keep the current value, or take the filter's selection
     * with the first default value as a fallback.
     */
    private fun updatePaymentParam(
        param: FilterIsPaymentParamModel,
        filter: FilterModel,
        onlyCurrentCategory: Boolean
    ): FilterIsPaymentParamModel {
        val selectedValue = if (onlyCurrentCategory) {
            param.selectedValue
        } else {
            (findParamById(
                param.id(),
                filter.generalParams
            ) as? FilterSingleChoiceParam)?.selectedValue
                ?: param.values.firstOrNull { it.selectedByDefault }
        }

        return param.copy(selectedValue = selectedValue)
    }

    /**
     * Builds the category tree from the DTO's categories, rooted at Category.rootCategory.id, or
     * an empty list when there are none. No selection is set here; mapCategoryParameter fills it
     * in during the mapUiModel pass.
     */
    private fun toCategoryParamVM(
        params: FilterParamDTO
    ): ProfileFeedFilterCategoryParamVM {
        val categoriesTree = params.categories?.let { categories ->
            categories.toCategoryList(listOf(Category.rootCategory.id)).toPresentationCategories()
        } ?: emptyList()
        val title = resStorage.getString(StringResources.category)
        val placeholder = resStorage.getString(StringResources.select_category).trim()

        return ProfileFeedFilterCategoryParamVM(
            name = title,
            hint = placeholder,
            categoriesTree = categoriesTree,
            onFeed = params.onFeed ?: true,
            isDepends = false
        )
    }

    /**
     * With onlyCurrentCategory, the tree is kept and the title is refreshed from its first entry.
     * Otherwise the ids in filter.categoriesTree are resolved through the use case, suspending,
     * and the result replaces the selected tree. The title is the first category's name, or ""
     * when there is none.
     */
    private suspend fun mapCategoryParameter(
        param: ProfileFeedFilterCategoryParamVM,
        filter: FilterModel,
        onlyCurrentCategory: Boolean,
    ): ProfileFeedFilterCategoryParamVM {
        return if (onlyCurrentCategory) {
            val selectedValue = param.selectedCategoriesTree.firstOrNull()
            param.copy(
                selectedCategoriesTree = param.selectedCategoriesTree,
                selectedCategoriesTitle = selectedValue?.name ?: ""
            )
        } else {
            val filterValues = filter.categoriesTree?.toIdModels() ?: emptyList()
            val selectedCategories =
                getCategoriesFromIdsUseCase.getCategoriesFromIds(filterValues, false)
            val presentationSelectedCategories = selectedCategories.toPresentationCategories()
            val selectedValue = presentationSelectedCategories.firstOrNull()
            param.copy(
                selectedCategoriesTitle = selectedValue?.name ?: "",
                selectedCategoriesTree = presentationSelectedCategories
            )
        }
    }

    /**
     * The prior range is found in filter.generalParams as a FilterDropdownFromToParamModel, so the
     * label uses that model's name and not the DTO name. When nothing is found,
     * formatFromToLabel(null) returns "", so valueToUi is empty.
     */
    private fun mapFromToParam(params: FilterParamDTO, filter: FilterModel):FilterDropdownFromToParamModel {
        val paramId = params.id!!
        val fromToParam =
            findParamById(paramId, filter.generalParams) as? FilterDropdownFromToParamModel
        val title = formatFromToLabel(fromToParam)

        return FilterDropdownFromToParamModel(
            id = params.id ?: 0,
            name = params.name!!,
            kind = params.kind!!,
            values = mapParamValues(params.values),
            hintFrom = resStorage.getString(StringResources.filter_v2_from),
            hintTo = resStorage.getString(StringResources.filter_v2_to),
            labelFrom = params.labelFrom,
            labelTo = params.labelTo,
            onFeed = params.onFeed ?: true,
            hint = getChooseLocationText(),
            depends = false,
            valueFrom = fromToParam?.valueFrom,
            valueTo = fromToParam?.valueTo,
            valueToUi = title
        )

    }

    /**
     * When neither bound is set, the label is just the model's name. Otherwise it reads "Name:
     * range", with the range text from formatRange.
     */
    private fun formatFromToLabel(model: FilterDropdownFromToParamModel?): String {
        return if (model?.valueFrom == null && model?.valueTo == null) {
            model?.name ?: ""
        } else {
            "${model?.name}: ${
                formatRange(
                    model?.valueFrom?.value,
                    model?.valueTo?.value
                )
            }"
        }
    }

    /**
     * Both bounds null or empty returns "". A single bound uses the lowercased localized label:
     * ("10", null) gives "from 10" and (null, "5") gives "to 5" in an English locale. With both
     * set the text is "from - to", and reversed bounds are swapped: ("10", "5") gives "5 - 10".
     */
    fun formatRange(valueFrom: String?, valueTo: String?): String {
        if (valueFrom.isNullOrEmpty() && valueTo.isNullOrEmpty()) return ""
        val labelFrom = resStorage.getString(StringResources.filter_v2_from).lowercase(Locale.getDefault())
        val labelTo = resStorage.getString(StringResources.filter_v2_to).lowercase(Locale.getDefault())
        val from = valueFrom ?: ""
        val to = valueTo ?: ""
        val text = when {
            !valueFrom.isNullOrEmpty() && valueTo.isNullOrEmpty() -> "$labelFrom $from"
            valueFrom.isNullOrEmpty() && !valueTo.isNullOrEmpty() -> "$labelTo $to"
            else -> "$from - $to"
        }
        val valueToDouble = valueTo?.toDoubleOrNull()
        // valueToLong holds the parsed valueFrom, while toLong holds the parsed valueTo.
        val valueToLong = valueFrom?.toLongOrNull()
        val toLong = valueTo?.toLongOrNull()
        val fromDouble = valueFrom?.toDoubleOrNull()
        // Swap the bounds when the lower value is greater than the upper one
        val textResult = when {
            // Whole numbers are compared as Long first. Decimals fail that parse and reach the
            // Double branch, e.g. ("1.5", "0.5") gives "0.5 - 1.5". An empty bound parses to null,
            // so the one-sided text is never swapped.
            valueToLong != null && toLong != null -> {
                if (valueToLong > toLong) "$to - $from" else text
            }
            fromDouble != null && valueToDouble != null -> {
                if (fromDouble > valueToDouble) "$to - $from" else text
            }
            else -> text
        }

        return textResult
    }

    /**
     * Input order is kept, and entries whose mapper returns null are skipped. Kinds not matched
     * here go through mapDropdownParam, which discards anything that is not "dropdown". A DTO
     * missing a required id, name or kind throws.
     */
    suspend fun mapParams(
        params: Collection<FilterParamDTO>,
        filter: FilterModel
    ): List<FilterParamModel> {
        val paramsList: MutableList<FilterParamModel> = mutableListOf()
        params.forEach { params ->
            val mappedParams: FilterParamModel? = when (params.kind) {
                "is_payment" -> mapPaymentParam(null, params, filter)
                "search_query" -> mapSearchParam(params, filter)
                "categories_tree" -> toCategoryParamVM(params)
                "sort_by" -> mapSortByParam(params, filter)
                else -> mapDropdownParam(params, filter)
            }
            mappedParams?.let { param -> paramsList.add(param) }
        }

        // The clear-filter item is always appended last, even when params is empty.
        val clearFilterUiModel = ProfileFeedClearFilterParamVM()
        paramsList.add(clearFilterUiModel)

        return paramsList
    }

    /**
     * This second pass produces one output per input, in the same order. Search, range,
     * clear-filter and any other model types are passed through unchanged, so range values are not
     * refreshed here. It suspends only because of the category lookup.
     */
    suspend fun mapUiModel(
        params: Collection<FilterParamModel>,
        filter: FilterModel,
        onlyCurrentCategory: Boolean
    ): List<FilterParamModel> {
        val paramsList: MutableList<FilterParamModel> = mutableListOf()
        params.forEach { params ->
            val mappedParams: FilterParamModel = when (params) {
                is FilterIsPaymentParamModel -> updatePaymentParam(params, filter, onlyCurrentCategory)
                is ProfileFeedFilterCategoryParamVM -> mapCategoryParameter(params, filter, onlyCurrentCategory)
                is FilterSortByParamModel -> updateSortByParam(params, filter, onlyCurrentCategory)
                is FilterDropdownMultiChoiceParamModel -> updateMultiChoiceParam(
                    params,
                    filter,
                    onlyCurrentCategory
                )
                is FilterDropdownSingleChoiceParamModel -> updateSingleChoiceParam(
                    params,
                    filter,
                    onlyCurrentCategory
                )
                else -> params
            }
            mappedParams.let { param -> paramsList.add(param) }
        }

        return paramsList
    }

    /**
     * The "distance" option is removed before the selection is picked when the filter has no
     * location, so that option cannot be chosen.
     */
    fun mapSortByParam(item: FilterParamDTO, filter: FilterModel): FilterSortByParamModel {
        val values = withoutDistanceValue(mapParamValues(item.values).toMutableList(), filter)
        return FilterSortByParamModel(
            name = item.name!!,
            kind = item.kind!!,
            values = values,
            selectedValue = findSelectedSortValue(values, filter),
            onFeed = item.onFeed ?: true
        )
    }

    /**
     * When refreshing, only selectedValue changes; the stored values list keeps any "distance"
     * entry even though it cannot be selected while the filter has no location.
     */
    private fun updateSortByParam(
        param: FilterSortByParamModel,
        filter: FilterModel,
        onlyCurrentCategory: Boolean
    ): FilterSortByParamModel =
        if (onlyCurrentCategory) {
            param
        } else {
            param.copy(
                selectedValue = findSelectedSortValue(
                    withoutDistanceValue(param.values, filter),
                    filter
                )
            )
        }

    /**
     * Works on a copy, so the caller's list is untouched. Only the first entry whose value is
     * "distance" is removed, and nothing is removed when the filter has a location.
     */
    fun withoutDistanceValue(
        valueList: List<FilterParamValueModel>,
        filter: FilterModel
    ): List<FilterParamValueModel> {
        val values = valueList.toMutableList()
        if (!filter.hasLocation()) {
            values.firstOrNull { it.value == "distance" }?.also {
                values.remove(it)
            }
        }
        return values
    }
}
