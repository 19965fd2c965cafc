/*
 * Converts option values between the domain ParamValue and PostingParamValueVM in both directions.
 * Each list overload applies its single-item counterpart to every element.
 */
package classifieds.yalla.features.ad.postingv2.params.mappers

import classifieds.yalla.features.ad.postingv2.params.models.ParamValue
import classifieds.yalla.features.ad.postingv2.params.models.PostingParamValueVM
import javax.inject.Inject

class ParamValueMapper @Inject constructor() {
    fun mapToModel(viewModel: PostingParamValueVM): ParamValue =
        ParamValue(viewModel.id(), viewModel.valueForUi())

    /**
     * The second constructor argument is always false, and surrounding whitespace is trimmed, so "
     * Red " becomes "Red".
     */
    fun mapToViewModel(model: ParamValue, isRecommended: Boolean, isMultiSelect: Boolean): PostingParamValueVM =
        PostingParamValueVM(isRecommended, false, model.id, model.value.trim(), isMultiSelect)

    fun mapToViewModel(
        models: List<ParamValue>,
        isRecommended: Boolean,
        isMultiSelect: Boolean
    ): List<PostingParamValueVM> = models.map { mapToViewModel(it, isRecommended, isMultiSelect) }

    /**
     * Accepts any Collection, so the result follows that collection's iteration order.
     */
    fun mapToModel(viewModels: Collection<PostingParamValueVM>): List<ParamValue> =
        viewModels.map { mapToModel(it) }

}
