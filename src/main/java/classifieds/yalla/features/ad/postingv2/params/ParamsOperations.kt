/*
 * Loads the posting parameters for an ad's category from the API, caches them in memory keyed by
 * param id, and turns them into per-param UI states. getParams is the only cache point: it
 * refetches only when the ad's category differs from lastCategoryId, so loadParams and
 * reloadParams force a refetch by setting that field to -1 first. After a reload, choices already
 * kept in PostingInMemStorage are copied onto the fresh params and written back to storage.
 * getParamsWithAdValues fills params from an existing ad's values, and loadEditParam builds an
 * edit state for one stored param.
 */
package classifieds.yalla.features.ad.postingv2.params

import dispatchers.CoroutineDispatchers
import classifieds.yalla.categories_presentation.model.toPresentationCategories
import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.features.ad.postingv2.PostingInMemStorage
import classifieds.yalla.features.ad.postingv2.PostingMode
import classifieds.yalla.features.ad.postingv2.categories.mappers.CategoryMapper
import classifieds.yalla.features.ad.postingv2.params.mappers.ParamMapper
import classifieds.yalla.features.ad.postingv2.params.models.PostingAd
import classifieds.yalla.features.ad.postingv2.params.models.PostingInputParamVM
import classifieds.yalla.features.ad.postingv2.params.models.PostingMultiChoiceParamVM
import classifieds.yalla.features.ad.postingv2.params.models.PostingParam
import classifieds.yalla.features.ad.postingv2.params.models.PostingParamValueVM
import classifieds.yalla.features.ad.postingv2.params.models.PostingPriceParamVM
import classifieds.yalla.features.ad.postingv2.params.models.PostingSingleChoiceParamVM
import classifieds.yalla.features.ad.postingv2.params.states.ParamState
import classifieds.yalla.features.ad.postingv2.params.states.ParamStateFactory
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

@Singleton
class ParamsOperations @Inject constructor(
    private val apiManager: APIManagerType,
    private val postingStorage: PostingInMemStorage,
    private val paramMapper: ParamMapper,
    private val paramStateFactory: ParamStateFactory,
    private val categoryMapper: CategoryMapper,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    // Category whose params are currently cached; -1 forces a fresh load
    private var lastCategoryId: Long? = null
    /**
     * LinkedHashMap keeps the API's order, so the states built in loadParams follow that order;
     * getParams returns this same instance, which setInMemoryParams later clears and refills.
     */
    private val inMemoryParams: MutableMap<Long, PostingParam> = LinkedHashMap()

    suspend fun getParams(ad: PostingAd?): Map<Long, PostingParam> = withContext(coroutineDispatchers.io) {
        val postingAd = ad ?: return@withContext emptyMap()
        // Cache hit: same category as the last fetch returns the cached map without a network
        // call.
        if (lastCategoryId == postingAd.categoryId) {
            lastCategoryId = postingAd.categoryId
            inMemoryParams
        } else {
            // Each API param becomes an id-to-view-model pair; if two share an id, toMap keeps the
            // later one.
            val params = apiManager.getPostingParams(postingAd)
                .map { it.id to paramMapper.mapToViewModel(it) }
                .toMap()
            setInMemoryParams(params)
            lastCategoryId = postingAd.categoryId
            inMemoryParams
        }
    }

    /**
     * Carries stored user choices onto freshly fetched params of the same id; each cast assumes
     * the stored param has the same subtype as the fetched one. Stored ids absent from the fresh
     * set are not put into the map handed to storage.
     */
    private fun mapSelectedParams(params: Map<Long, PostingParam>) {
        val mutableMap = params.toMutableMap()
        postingStorage.params.values.forEach { selected ->
            val param = params[selected.id()]
            if (param != null) {
                // Only input, multi-choice, single-choice and price params take over a selection;
                // any other type passes through unchanged.
                val copied = when (param) {
                    is PostingInputParamVM -> param.copy(selectedValue = (selected as PostingInputParamVM).selectedValue)
                    is PostingMultiChoiceParamVM -> param.copy(selectedValues = (selected as PostingMultiChoiceParamVM).selectedValues)
                    is PostingSingleChoiceParamVM -> param.copy(selectedValue = (selected as PostingSingleChoiceParamVM).selectedValue)
                    is PostingPriceParamVM -> {
                        param.copy(
                            selectedValue = (selected as PostingPriceParamVM).selectedValue,
                            selectedCurrency = selected.selectedCurrency
                        )
                    }
                    else -> param
                }
                mutableMap[selected.id()] = copied
            }
        }
        postingStorage.setParams(mutableMap)
    }

    /**
     * The field is a val, so its contents are replaced in place rather than reassigning the map.
     */
    private fun setInMemoryParams(params: Map<Long, PostingParam>) {
        inMemoryParams.apply {
            clear()
            putAll(params)
        }
    }

    suspend fun loadParams(
        mode: PostingMode,
        reloadParams: Boolean,
        withoutLocationParams: Boolean
    ): List<ParamState<PostingParam>> = withContext(coroutineDispatchers.io) {
        // -1 makes the category comparison in getParams fail, unless a category really has id -1,
        // forcing a fresh fetch.
        if (reloadParams) {
            lastCategoryId = -1
        }
        val ad = postingStorage.buildPostingAd()
        val params = getParams(ad)
        // Only a reload merges stored selections into storage; otherwise storage is left as it is.
        if (reloadParams) {
            mapSelectedParams(params)
        }
        var fetchedParams = params.values
            .map { paramStateFactory.create(mode, it) }
        // Drops params flagged for the location page, for callers that show location separately.
        if (withoutLocationParams) {
            fetchedParams = fetchedParams.filter {
                !it.param.isLocationPage
            }
        }
        // Only the first state receives the already chosen categories plus stored params that have
        // a value; when the list is empty this is skipped.
        if (fetchedParams.isNotEmpty()) {
            val selectedCategories = categoryMapper.mapToSelectedValue(
                postingStorage.selectedCategoryFlow.toPresentationCategories(), false
            )
            val selectedParams = postingStorage.params.values
                .filter { it.hasSelectedValue() }
            val paramsState = fetchedParams.first()
            paramsState.copySelectedParams(
                selectedCategories.plus(selectedParams)
            )
        }
        fetchedParams
    }

    suspend fun reloadParams(ad: PostingAd?): Map<Long, PostingParam> = withContext(coroutineDispatchers.io) {
        lastCategoryId = -1
        val params = getParams(ad)
        mapSelectedParams(params)
        params
    }

    /**
     * Builds params prefilled from an existing ad. Example: ad entries for param 5 with valueId 10
     * and 11 give a multi-choice selection of the values with ids 10 and 11; an entry with null
     * valueId falls back to its own id, and ids matching no value are dropped. Single choice takes
     * the first matching entry, price comes from the ad, and other types are left out of the
     * result.
     */
    suspend fun getParamsWithAdValues(ad: PostingAd): Map<Long, PostingParam> = withContext(coroutineDispatchers.io) {
        val postingParams = getParams(ad)
        val postingAdParams = ad.params
        val params = mutableMapOf<Long, PostingParam>()
        postingParams.entries.forEach { (key, value) ->
            val newParam = when (value) {
                is PostingInputParamVM -> value.copy(selectedValue = postingAdParams.find { it.id == value.id }?.value)
                is PostingMultiChoiceParamVM -> value.copy(
                    selectedValues = postingAdParams.filter { it.id == value.id }
                        .map { it.valueId ?: it.id }
                        .toSet()
                        .mapNotNull { valueId -> value.values.find { it.id() == valueId } }
                        .toSet()
                )
                is PostingSingleChoiceParamVM -> {
                    val selectedValueId = postingAdParams.find { it.id == value.id }?.let {
                        it.valueId ?: it.id
                    }
                    value.copy(
                        selectedValue = value.values.find { param ->
                            selectedValueId?.let {
                                param.id() == selectedValueId
                            } ?: false
                        }
                    )
                }
                is PostingPriceParamVM -> value.copy(
                    selectedValue = ad.price,
                    selectedCurrency = ad.createCurrency()
                )
                else -> return@forEach
            }
            params[key] = newParam
        }
        params
    }

    /**
     * Returns null when storage holds no param with this id; otherwise creates an EDIT state from
     * the stored param.
     */
    suspend fun loadEditParam(paramId: Long): ParamState<PostingParam>? = withContext(coroutineDispatchers.io) {
        val selectedParam = postingStorage.getParam(paramId) ?: return@withContext null
        val paramState = paramStateFactory.create(PostingMode.EDIT, selectedParam)
        if (selectedParam.hasSelectedValue()) {
            when (selectedParam) {
                is PostingMultiChoiceParamVM -> {
                    // Stored selections are copied with isSelected set so the edit screen shows
                    // them as chosen; input and price params keep the state as created.
                    val newValues = HashSet<PostingParamValueVM>()
                    newValues.addAll(
                        selectedParam.selectedValues.map {
                            it.copy(isSelected = true)
                        }
                    )
                    paramState.param = selectedParam.copy(selectedValues = newValues)
                }
                is PostingSingleChoiceParamVM -> {
                    val selectedValue = selectedParam.selectedValue
                    // A single-choice param can report a selection while selectedValue is null;
                    // then the state keeps the stored param as is.
                    if (selectedValue != null) {
                        val newSelectedValue = selectedValue.copy(isSelected = true)
                        paramState.param = selectedParam.copy(selectedValue = newSelectedValue)
                    }
                }
            }
        }
        paramState
    }
}
