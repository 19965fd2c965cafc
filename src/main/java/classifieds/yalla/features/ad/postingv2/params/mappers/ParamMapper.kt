/*
 * Turns domain Param objects into posting-screen view models, choosing the view-model type from
 * the param's kind and, for dropdowns, from its multi-select flag. Nullable boolean flags become
 * false, dropdown values go through ParamValueMapper, and hint and negotiable texts come from
 * LocalizedResources. The list overload calls the single-item mapper for each element, so one
 * unsupported kind throws IllegalStateException and no list is returned.
 */
package classifieds.yalla.features.ad.postingv2.params.mappers

import android.annotation.SuppressLint
import classifieds.yalla.ads.data.model.AdParamTypeDTO
import classifieds.yalla.features.ad.postingv2.params.models.Param
import classifieds.yalla.features.ad.postingv2.params.models.PostingInputParamVM
import classifieds.yalla.features.ad.postingv2.params.models.PostingMultiChoiceParamVM
import classifieds.yalla.features.ad.postingv2.params.models.PostingParam
import classifieds.yalla.features.ad.postingv2.params.models.PostingPriceParamVM
import classifieds.yalla.features.ad.postingv2.params.models.PostingSingleChoiceParamVM
import classifieds.yalla.shared.data.storage.LocalizedResources
import app.resources4.StringResources
import java.util.ArrayList
import java.util.Locale
import javax.inject.Inject

class ParamMapper @Inject constructor(
    private val valueMapper: ParamValueMapper,
    private val resStorage: LocalizedResources
) {
    /**
     * The lint suppression covers the locale-dependent lowercasing in the hints, which uses the
     * device's default locale: for example, "Brand" becomes "brand", while a Turkish locale turns
     * "I" into a dotless "ı".
     */
    @SuppressLint("DefaultLocale")
    fun mapToViewModel(model: Param): PostingParam {
        // Only INPUT, DROPDOWN and PRICE are mapped; any other kind reaches the else branch and
        // throws, naming the kind in the message.
        return when (model.kind) {
            // Free-text params are the only ones whose hint uses posting_enter_param; dropdown and
            // price hints share posting_v2_choose_location_param_choose.
            AdParamTypeDTO.INPUT ->
                PostingInputParamVM(
                    isRequired = model.isRequired ?: false,
                    isMultiSelect = model.isMultiSelectForPosting ?: false,
                    isLocationPage = model.isLocationPage ?: false,
                    isRange = model.isRange ?: false,
                    kind = model.kind,
                    name = model.name,
                    id = model.id,
                    labelFrom = model.labelFrom,
                    labelTo = model.labelTo,
                    type = model.type,
                    hint = resStorage.formatString(StringResources.posting_enter_param, model.name.lowercase(Locale.getDefault()))
                )

            // The multi-choice model is built only when the flag is exactly true; null or false
            // gives the single-choice model. Both branches map null values to an empty list and
            // mark every value as not recommended.
            AdParamTypeDTO.DROPDOWN ->
                if (model.isMultiSelectForPosting == true) {
                    PostingMultiChoiceParamVM(
                        isRequired = model.isRequired ?: false,
                        isMultiSelect = model.isMultiSelectForPosting ?: false,
                        isLocationPage = model.isLocationPage ?: false,
                        isRange = model.isRange ?: false,
                        kind = model.kind,
                        name = model.name,
                        id = model.id,
                        labelFrom = model.labelFrom,
                        labelTo = model.labelTo,
                        type = model.type,
                        values = valueMapper.mapToViewModel(
                            models = model.values ?: listOf(),
                            isRecommended = false,
                            isMultiSelect = model.isMultiSelectForPosting ?: false
                        ),
                        hint = resStorage.formatString(StringResources.posting_v2_choose_location_param_choose, model.name.lowercase(Locale.getDefault()))
                    )
                } else {
                    PostingSingleChoiceParamVM(
                        isRequired = model.isRequired ?: false,
                        isMultiSelect = model.isMultiSelectForPosting ?: false,
                        isLocationPage = model.isLocationPage ?: false,
                        isRange = model.isRange ?: false,
                        kind = model.kind,
                        name = model.name,
                        id = model.id,
                        labelFrom = model.labelFrom,
                        labelTo = model.labelTo,
                        type = model.type,
                        values = valueMapper.mapToViewModel(
                            models = model.values ?: listOf(),
                            isRecommended = false,
                            isMultiSelect = model.isMultiSelectForPosting ?: false
                        ),
                        hint = resStorage.formatString(StringResources.posting_v2_choose_location_param_choose, model.name.lowercase(Locale.getDefault()))
                    )
                }

            // A non-null currencies list is copied into a new ArrayList, while null stays null.
            // The negotiable label is read from resources here, not from the param.
            AdParamTypeDTO.PRICE ->
                PostingPriceParamVM(
                    isRequired = model.isRequired ?: false,
                    isMultiSelect = model.isMultiSelectForPosting ?: false,
                    isLocationPage = model.isLocationPage ?: false,
                    isRange = model.isRange ?: false,
                    kind = model.kind,
                    name = model.name,
                    id = model.id,
                    labelFrom = model.labelFrom,
                    labelTo = model.labelTo,
                    type = model.type,
                    currencies = model.currencies?.let { ArrayList(it) },
                    hint = resStorage.formatString(StringResources.posting_v2_choose_location_param_choose, model.name.lowercase(Locale.getDefault())),
                    negotiableText = resStorage.getString(StringResources.negotiable)
                )

            else ->
                throw IllegalStateException("Unsupported param type: ${model.kind}")
        }
    }

    /**
     * Output keeps input order and length, so an empty input gives an empty list.
     */
    fun mapToViewModel(models: List<Param>): List<PostingParam> = models.map(::mapToViewModel)

}
