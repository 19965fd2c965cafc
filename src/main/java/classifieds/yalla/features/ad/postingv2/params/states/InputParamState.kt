/*
 * Handles a parameter that the user types in. setupParam shows a header, formatted from the
 * posting_enter_param string with the param's name, followed by the param itself as the input row.
 * Search is always hidden. setNewSelected saves the edited param and adds it to selectedParams
 * once it has a value.
 */
package classifieds.yalla.features.ad.postingv2.params.states

import common.model.Identifiable
import classifieds.yalla.features.ad.postingv2.PostingInMemStorage
import classifieds.yalla.features.ad.postingv2.PostingMode
import classifieds.yalla.features.ad.postingv2.params.ChooseParamView
import classifieds.yalla.features.ad.postingv2.params.HeaderItem
import classifieds.yalla.features.ad.postingv2.params.models.PostingInputParamVM
import classifieds.yalla.shared.data.storage.LocalizedResources
import com.lalafo.R
import java.util.Locale

class InputParamState(mode: PostingMode, param: PostingInputParamVM, storage: PostingInMemStorage,
                      private val resStorage: LocalizedResources)
    : BaseRequiredParamState<PostingInputParamVM>(mode, param, storage) {

    override fun onSkipClick() {
        setSelectedValue(null)
        storage.saveParam(param)
    }

    override fun resetSelectedValue() {
        param = param.copy(selectedValue = null)
    }

    override fun setupParam(view: ChooseParamView) {
        super.setupParam(view)
        view.hideSearch()
        // Only an optional param with no value yet, null or "", gets a style flag of true. A
        // required param always gets false.
        val isSubmitBtnEnabled = if (!param.isRequired) {
            param.selectedValue == null || param.selectedValue!!.isEmpty()
        } else {
            false
        }
        view.setSubmitBtnStyle(isSubmitBtnEnabled)
        val list = arrayListOf<Identifiable>()
        list.add(HeaderItem(resStorage.formatString(R.string.posting_enter_param,
                param.name.lowercase(Locale.getDefault())), isRequired = param.isRequired))
        // The param itself is the list item, so the input row is drawn from its current
        // selectedValue.
        list.add(param)
        view.setParams(list)
    }

    override fun setNewSelected(param: PostingInputParamVM) {
        this.param = param
        storage.saveParam(param)
        // An empty param is still saved but is not added to selectedParams.
        if (param.hasSelectedValue()) {
            selectedParams.add(param)
        }
    }
}
