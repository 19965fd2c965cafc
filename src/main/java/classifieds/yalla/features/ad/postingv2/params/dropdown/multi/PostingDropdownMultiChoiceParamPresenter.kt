/*
 * Drives the multi-choice dropdown. setBundle must be called before onCreate, because onCreate
 * reads the lateinit bundle. onCreate preselects the saved values and appends a footer, and attach
 * shows the name and list. Item clicks then edit checkedParams, and onApply exits and sends the
 * param with the checked set as its selection.
 */
package classifieds.yalla.features.ad.postingv2.params.dropdown.multi

import classifieds.yalla.features.ad.postingv2.params.dropdown.PostingDropdownParamPresenter
import classifieds.yalla.features.ad.postingv2.params.models.PostingMultiChoiceParamVM
import classifieds.yalla.features.ad.postingv2.params.models.PostingParamValueVM
import classifieds.yalla.features.feed.FooterItemVM
import classifieds.yalla.shared.AppContext
import paramview.PostingDropdownParamView
import results.ResultHandler
import javax.inject.Inject

class PostingDropdownMultiChoiceParamPresenter @Inject constructor(private val appContext: AppContext,
                                                                   private val resultHandler: ResultHandler) : PostingDropdownParamPresenter<PostingDropdownParamView>() {

    private lateinit var param: PostingMultiChoiceParamVM
    private lateinit var bundle: PostingDropdownMultiChoiceParamBundle

    override fun onCreate() {
        super.onCreate()
        param = bundle.param

        if (param.selectedValues.isNotEmpty()) {
            checkedParams.addAll(param.selectedValues)
        }

        values.addAll(param.values)
        // The footer goes after the values so it renders last, and it counts toward the base
        // class's search threshold.
        values.add(FooterItemVM(appContext.getContext()))
    }

    override fun onAttachView(view: PostingDropdownParamView) {
        // Runs first, so search visibility is decided from values, footer included.
        super.onAttachView(view)

        view.setParamName(param.name)
        view.setParamValues(values)
    }

    fun setBundle(bundle: PostingDropdownMultiChoiceParamBundle) {
        this.bundle = bundle
    }

    override fun onSearchTextChanged(search: String) {
        // Filters param.values rather than values, so filtered lists drop the footer. A blank
        // search matches every value, because every string contains the empty string.
        view?.setParamValues(param.values
                .filter {
                    it.value.toLowerCase()
                            .contains(search.toLowerCase())
                })
    }

    fun onApply() {
        // selectedValues becomes the current checked set, so values unchecked since onCreate are
        // dropped.
        param = param.copy(selectedValues = checkedParams)
        view?.exit()
        // 355 is the request code of the multi choice param result
        resultHandler.sendResult(355,
                PostingDropdownMultiChoiceParamResult(param))
    }

    override fun onClearClicked() {
        // The view is notified after clearing so each row re-reads the now empty set and shows
        // itself unchecked.
        checkedParams.clear()
        view?.notifyDataSetChanged()
    }

    /**
     * isChecked is the row's state after its toggle, so adding or removing mirrors what the user
     * sees.
     */
    override fun onItemClicked(position: Int, isChecked: Boolean, paramValue: PostingParamValueVM) {
        if (isChecked) {
            checkedParams.add(paramValue)
        } else {
            checkedParams.remove(paramValue)
        }
    }
}
