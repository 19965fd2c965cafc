/*
 * Lets the user pick one value from a dropdown list, with a header and a search. The choice lives
 * in param.selectedValue. setNewSelected saves it to storage and adds it to selectedParams, and
 * removeLastSelected removes it from there and clears it. setupParam rebuilds the values list on
 * every call through mergeValuesWithSelected, so the rows shown follow the latest param.
 */
package classifieds.yalla.features.ad.postingv2.params.states

import common.model.Identifiable
import classifieds.yalla.features.ad.postingv2.PostingInMemStorage
import classifieds.yalla.features.ad.postingv2.PostingMode
import classifieds.yalla.features.ad.postingv2.params.ChooseParamView
import classifieds.yalla.features.ad.postingv2.params.HeaderItem
import classifieds.yalla.features.ad.postingv2.params.models.PostingParamValueVM
import classifieds.yalla.features.ad.postingv2.params.models.PostingSingleChoiceParamVM

class DropdownSingleChoiceParamState(mode: PostingMode, param: PostingSingleChoiceParamVM,
                                     storage: PostingInMemStorage,
                                     private val values: MutableList<PostingParamValueVM> = arrayListOf())
    : BaseRequiredParamState<PostingSingleChoiceParamVM>(mode, param, storage) {

    override fun onSkipClick() {
        setSelectedValue(null)
        storage.saveParam(param)
    }

    /**
     * The value is removed from selectedParams before resetSelectedValue clears it, while it can
     * still be read.
     */
    override fun removeLastSelected() {
        param.selectedValue?.let {
            selectedParams.remove(it)
        }
        resetSelectedValue()
    }

    override fun resetSelectedValue() {
        param = param.copy(selectedValue = null)
    }

    /**
     * Copies param.values in order, but puts the selectedValue object itself in place of the entry
     * equal to it. The list then holds the selected instance rather than the plain value.
     */
    private fun mergeValuesWithSelected() {
        values.clear()
        param.values.forEach {
            if (it == param.selectedValue) {
                if (param.selectedValue != null) {
                    values.add(param.selectedValue!!)
                }
            } else {
                values.add(it)
            }
        }
    }

    override fun setupParam(view: ChooseParamView) {
        super.setupParam(view)
        view.showSearch()
        if (param.values.size > maxItemWithoutSearch) {
            view.showSearch()
        } else {
            view.hideSearch()
        }
        // A required param hides submit, so a choice must be made in the list. An optional one
        // keeps submit with the style flag true.
        if (param.isRequired) {
            view.setSubmitVisibility(false)
        } else
            view.setSubmitBtnStyle(true)
        val list = arrayListOf<Identifiable>()
        list.add(HeaderItem(param.name, isRequired = param.isRequired))
        mergeValuesWithSelected()
        list.addAll(values)
        view.setParams(filterParamsBySearch(list,
                searchQuery,
                { (it as PostingParamValueVM).value }, { it is PostingParamValueVM }))
    }

    /**
     * A param without a selected value is still saved, but nothing is added to selectedParams.
     */
    override fun setNewSelected(param: PostingSingleChoiceParamVM) {
        this.param = param
        storage.saveParam(param)
        if (param.selectedValue != null) {
            selectedParams.add(param.selectedValue!!)
        }
    }
}
