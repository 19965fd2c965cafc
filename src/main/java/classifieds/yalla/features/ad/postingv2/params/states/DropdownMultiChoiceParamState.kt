/*
 * Lets the user pick several values from a dropdown list with search. The picked values are kept
 * in param.selectedValues and in the checkedParams set. setupParam builds the list shown: a
 * multi-choice header first, then every value, filtered by searchQuery. setNewSelected stores a
 * new param in storage and adds its values to selectedParams, and removeLastSelected takes them
 * out again.
 */
package classifieds.yalla.features.ad.postingv2.params.states

import common.model.Identifiable
import classifieds.yalla.features.ad.postingv2.PostingInMemStorage
import classifieds.yalla.features.ad.postingv2.PostingMode
import classifieds.yalla.features.ad.postingv2.params.ChooseParamView
import classifieds.yalla.features.ad.postingv2.params.HeaderItem
import classifieds.yalla.features.ad.postingv2.params.models.PostingMultiChoiceParamVM
import classifieds.yalla.features.ad.postingv2.params.models.PostingParamValueVM

class DropdownMultiChoiceParamState(mode: PostingMode,
                                    param: PostingMultiChoiceParamVM,
                                    storage: PostingInMemStorage,
                                    val checkedParams: HashSet<PostingParamValueVM> = hashSetOf())
    : BaseRequiredParamState<PostingMultiChoiceParamVM>(mode, param, storage) {

    /**
     * Adds the already selected values to checkedParams, so the set passed in (empty by default)
     * starts out matching the param.
     */
    init {
        checkedParams.addAll(param.selectedValues)
    }

    override fun onSkipClick() {
        setSelectedValue(null)
        storage.saveParam(param)
    }

    /**
     * Takes every currently selected value out of selectedParams. The values stay in param, copied
     * with isSelected = false rather than dropped.
     */
    override fun removeLastSelected() {
        val checked = HashSet<PostingParamValueVM>()
        param.selectedValues.forEach {
            selectedParams.remove(it)
        }
        checked.addAll(param.selectedValues.map { it.copy(isSelected = false) })
        param = param.copy(selectedValues = checked)
    }

    override fun resetSelectedValue() {
        param = param.copy(selectedValues = HashSet())
    }

    /**
     * Replaces the whole contents of checkedParams, since they are cleared first.
     */
    fun setCheckedParams(params: Set<PostingParamValueVM>) {
        checkedParams.clear()
        checkedParams.addAll(params)
    }

    override fun setupParam(view: ChooseParamView) {
        super.setupParam(view)
        // The submit style flag is true only for an optional param with nothing checked.
        view.setSubmitBtnStyle(!param.isRequired && checkedParams.isEmpty())
        // Search is shown only when there are more values than maxItemWithoutSearch.
        if (param.values.size > maxItemWithoutSearch) {
            view.showSearch()
        } else {
            view.hideSearch()
        }
        val list = arrayListOf<Identifiable>()
        list.add(HeaderItem(param.name, isMultiChoice = true, isRequired = param.isRequired))
        list.addAll(param.values)
        // The lambdas give the text searched in each value row and decide which items are value
        // rows. The HeaderItem is not a value row.
        view.setParams(filterParamsBySearch(list,
                searchQuery,
                { (it as PostingParamValueVM).value }, { it is PostingParamValueVM }))
    }

    /**
     * Saves to storage before updating selectedParams. A param with no selected values saves but
     * adds nothing.
     */
    override fun setNewSelected(param: PostingMultiChoiceParamVM) {
        this.param = param
        storage.saveParam(param)
        param.selectedValues.forEach {
            selectedParams.add(it)
        }
    }
}
