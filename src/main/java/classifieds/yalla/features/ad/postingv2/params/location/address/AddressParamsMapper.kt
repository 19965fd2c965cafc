/*
 * Builds the ordered list of feed items for the address step of posting: an address field, a
 * hide-house-number switch, one dropdown per supported parameter state, then an OK button.
 * mapToUiModel takes fresh parameter states plus the items shown before. The earlier items supply
 * the address, the switch value, the dropdown selections and the existing OK button.
 * PostingInMemStorage fills in whatever the earlier items lack. When the stored location differs
 * from the location of the earlier address item, every dropdown selection is cleared.
 */
package classifieds.yalla.features.ad.postingv2.params.location.address

import classifieds.yalla.features.ad.postingv2.PostingInMemStorage
import classifieds.yalla.features.ad.postingv2.params.location.address.models.AddressParamVM
import classifieds.yalla.features.ad.postingv2.params.location.address.models.HideHouseNumberSwitchVM
import classifieds.yalla.features.ad.postingv2.params.location.address.models.OkButtonVM
import classifieds.yalla.features.ad.postingv2.params.models.AddressValue
import classifieds.yalla.features.ad.postingv2.params.models.PostingMultiChoiceParamVM
import classifieds.yalla.features.ad.postingv2.params.models.PostingParam
import classifieds.yalla.features.ad.postingv2.params.models.PostingSingleChoiceParamVM
import classifieds.yalla.features.ad.postingv2.params.states.DropdownMultiChoiceParamState
import classifieds.yalla.features.ad.postingv2.params.states.DropdownSingleChoiceParamState
import classifieds.yalla.features.ad.postingv2.params.states.ParamState
import classifieds.yalla.features.feed.FeedItem
import classifieds.yalla.shared.IdProvider
import classifieds.yalla.translations.data.local.ResourceStorage
import com.lalafo.R.string as StringRes
import java.util.Locale
import javax.inject.Inject

class AddressParamsMapper @Inject constructor(
        private val resStorage: ResourceStorage,
        private val postingStorage: PostingInMemStorage
) {

    /**
     * Address and location each come from the earlier item and fall back separately to
     * postingStorage when null. Every call assigns a fresh id from IdProvider. The hint is the
     * choose string formatted with the lowercased name, then capitalized.
     */
    private fun mapAddressParameter(param: AddressParamVM?): AddressParamVM {
        val name = resStorage.getString(StringRes.posting_v2_choose_location_param_address)
        return AddressParamVM(IdProvider.nextId(),
                name,
                resStorage.getString(StringRes.posting_v2_choose_location_param_choose, name.lowercase(Locale.getDefault())).capitalize(),
                AddressValue(param?.value?.address ?: postingStorage.address,
                        param?.value?.location ?: postingStorage.location)
        )
    }

    /**
     * Copies the parameter definition from the state. The earlier selection set is carried over
     * only when a matching earlier item exists and dropAllSelectedValue is false; otherwise the
     * selection starts as an empty set.
     */
    private fun mapDropdownMultiChoiceParameter(
            previousParam: PostingMultiChoiceParamVM?,
            item: DropdownMultiChoiceParamState,
            dropAllSelectedValue: Boolean): PostingMultiChoiceParamVM {
        with(item.param) {
            return PostingMultiChoiceParamVM(
                    isRequired,
                    isMultiSelect,
                    isLocationPage,
                    isRange,
                    kind,
                    name,
                    id,
                    labelFrom,
                    labelTo,
                    type,
                    resStorage.getString(StringRes.posting_v2_choose_location_param_choose, item.param.name.lowercase(Locale.getDefault())),
                    values,
                    if (dropAllSelectedValue || previousParam == null) {
                        HashSet()
                    } else previousParam.selectedValues)
        }
    }

    /**
     * Works like the multi-choice mapping, but it carries a single selection, which becomes null
     * when dropped or absent.
     */
    private fun mapDropdownSingleChoiceParameter(
            previousParam: PostingSingleChoiceParamVM?,
            item: DropdownSingleChoiceParamState,
            dropAllSelectedValue: Boolean
    ): PostingSingleChoiceParamVM {
        with(item.param) {
            return PostingSingleChoiceParamVM(
                    isRequired,
                    isMultiSelect,
                    isLocationPage,
                    isRange,
                    kind,
                    name,
                    id,
                    labelFrom,
                    labelTo,
                    type,
                    resStorage.getString(StringRes.posting_v2_choose_location_param_choose, item.param.name.lowercase(Locale.getDefault())),
                    values,
                    if (dropAllSelectedValue || previousParam == null) {
                        null
                    } else previousParam.selectedValue)
        }
    }

    /**
     * The result order is fixed: address, switch, dropdowns in the order of parameters, then the
     * OK button. The initial capacity is parameters.size, so the three extra items make the list
     * grow past it.
     */
    fun mapToUiModel(parameters: List<ParamState<out PostingParam>>,
                     previousParameters: List<FeedItem>
    ): List<FeedItem> {
        val result = ArrayList<FeedItem>(parameters.size)

        val address = previousParameters.filterIsInstance<AddressParamVM>().firstOrNull()
        // This is true only if an earlier address item exists and its location differs from
        // postingStorage.location. For example, earlier location A and stored location B give
        // true, and all dropdown selections are then dropped.
        val locationChanged = address?.let {
            postingStorage.location != it.value.location
        } == true

        result.add(mapAddressParameter(address))
        // The switch keeps its earlier value and falls back to postingStorage.hideHouseNumber only
        // when no switch item was shown before. It still gets a new id each time.
        result.add(HideHouseNumberSwitchVM(IdProvider.nextId(),
                previousParameters.filterIsInstance<HideHouseNumberSwitchVM>()
                        .firstOrNull()?.hideHouseNumber ?: postingStorage.hideHouseNumber)
        )

        parameters.forEach {
            val newParam = when (it) {

                is DropdownMultiChoiceParamState -> {
                    // The earlier item is matched by id. If the match has another type, the safe
                    // cast yields null and no selection is carried over.
                    val paramWithPreviousValues = previousParameters.firstOrNull { previousParam ->
                        previousParam.id() == it.param.id
                    }
                    mapDropdownMultiChoiceParameter(paramWithPreviousValues as? PostingMultiChoiceParamVM,
                            it,
                            locationChanged)
                }

                is DropdownSingleChoiceParamState -> {
                    val paramWithPreviousValues = previousParameters.firstOrNull { previousParam ->
                        previousParam.id() == it.param.id
                    }
                    mapDropdownSingleChoiceParameter(paramWithPreviousValues as? PostingSingleChoiceParamVM,
                            it,
                            locationChanged)
                }

                else -> null
            }
            newParam?.run {
                result.add(this)
            }
        }

        // The earlier OK button instance is reused with its id, so only a missing button gets a
        // fresh id.
        result.add(previousParameters.filterIsInstance<OkButtonVM>()
                .firstOrNull() ?: OkButtonVM(IdProvider.nextId()))

        return result
    }
}
