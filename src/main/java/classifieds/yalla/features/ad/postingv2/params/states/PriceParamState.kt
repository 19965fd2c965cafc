/*
 * Handles the price parameter, whose screen shows a header and the price param itself with search
 * and keyboard hidden. A pick goes through the base setSelectedValue. Here that clears the
 * currency and value, drops the old entry, and then stores the new param both in the selected set
 * and in the posting storage.
 */
package classifieds.yalla.features.ad.postingv2.params.states

import classifieds.yalla.features.ad.postingv2.PostingInMemStorage
import classifieds.yalla.features.ad.postingv2.PostingMode
import classifieds.yalla.features.ad.postingv2.params.ChooseParamView
import classifieds.yalla.features.ad.postingv2.params.HeaderItem
import classifieds.yalla.features.ad.postingv2.params.models.PostingPriceParamVM
import common.model.Identifiable

internal class PriceParamState(mode: PostingMode,
                      param: PostingPriceParamVM,
                      storage: PostingInMemStorage) : ParamState<PostingPriceParamVM>(
                mode,
                param, storage) {

    /**
     * Skipping selects the first currency with no price. Null currencies or an empty list give a
     * null currency.
     */
    override fun onSkipClick() {
        setSelectedValue(param.copy(selectedCurrency = param.currencies?.getOrNull(0), selectedValue = null))
    }

    override fun removeLastSelected() {
        resetSelectedValue()
        selectedParams.remove(param)
    }

    override fun resetSelectedValue() {
        param = param.copy(selectedCurrency = null, selectedValue = null)
    }

    override fun setupParam(view: ChooseParamView) {
        super.setupParam(view)
        view.hideSearch()
        view.hideKeyboard()
        // The flag is true only for an optional price whose value is null or empty.
        view.setSubmitBtnStyle(!param.isRequired && (param.selectedValue?.isEmpty() ?: true))
        setTitle(view, param.name)
        val items = mutableListOf<Identifiable>()
        val currencies = param.currencies ?: emptyList()
        // With at most one currency, and a non-empty symbol, the header reads for example
        // "Price($)". With two or more currencies, no currencies, or an empty symbol, it shows
        // only the name.
        items += HeaderItem(if (currencies.size < 2)
            currencies.firstOrNull()?.symbol.orEmpty().takeUnless { it.isEmpty() }?.let { "${param.name}($it)" }?: param.name else param.name, isRequired = param.isRequired)
        items += param
        view.setParams(items)
    }

    override fun setNewSelected(param: PostingPriceParamVM) {
        super.setNewSelected(param)
        storage.saveParam(param)
    }
}
