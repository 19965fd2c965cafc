/*
 * Drives a single-choice dropdown for one posting parameter; setBundle must run before onCreate
 * and onAttachView, because both read the lateinit bundle and param. onCreate seeds the checked
 * value and row, then fills the values list that onAttachView hands to the view. A click swaps the
 * checked value, redraws the old row, closes the view and posts the updated parameter as a result.
 */
package classifieds.yalla.features.ad.postingv2.params.dropdown.single

import classifieds.yalla.features.ad.postingv2.params.dropdown.PostingDropdownParamPresenter
import classifieds.yalla.features.ad.postingv2.params.models.PostingParamValueVM
import classifieds.yalla.features.ad.postingv2.params.models.PostingSingleChoiceParamVM
import classifieds.yalla.features.feed.FooterItemVM
import classifieds.yalla.shared.AppContext
import results.ResultHandler
import javax.inject.Inject
import views.PostingDropdownParamView

class PostingDropdownSingleChoiceParamPresenter @Inject constructor(
    private val appContext: AppContext,
    private val resultHandler: ResultHandler
) : PostingDropdownParamPresenter<PostingDropdownParamView>() {
    private var currentCheckedPosition: Int = 0
    private lateinit var bundle: PostingDropdownSingleChoiceParamBundle
    private lateinit var param: PostingSingleChoiceParamVM

    override fun onClearClicked() {
        checkedParams.clear()
        // Payload 1 asks the view to rebind only the previously checked row, so its check mark is
        // redrawn as cleared.
        view?.notifyItemChanged(currentCheckedPosition, 1)
        currentCheckedPosition = 0
    }

    override fun onCreate() {
        super.onCreate()
        param.selectedValue?.let {
            checkedParams.add(it)
            // indexOf gives -1 when the preselected value is not among param.values.
            currentCheckedPosition = param.values.indexOf(it)
        }
        values.addAll(param.values)
        // The footer is appended only to the full list; lists produced by search never contain it.
        values.add(FooterItemVM(appContext.context()))
    }

    override fun onItemClicked(position: Int, isChecked: Boolean, value: PostingParamValueVM) {
        checkedParams.apply {
            clear()
            add(value)
        }
        view?.notifyItemChanged(currentCheckedPosition, 1)
        currentCheckedPosition = position
        // The selection is stored by copying param, and that copy is what gets posted under code
        // 356.
        param = param.copy(selectedValue = value)
        view?.exit()
        resultHandler.postResult(356, PostingDropdownSingleChoiceParamResult(param))
    }

    override fun onSearchTextChanged(search: String) {
        val filteredList = mutableListOf<PostingParamValueVM>()
        param.values.forEach {
            // Case-insensitive substring match; an empty search matches every value.
            if (it.value.toLowerCase().contains(search.toLowerCase())) {
                filteredList.add(it)
            }
        }
        view?.setParamValues(filteredList)
    }

    fun setBundle(bundle: PostingDropdownSingleChoiceParamBundle) {
        this.bundle = bundle
        param = bundle.param
    }

    override fun onAttachView(view: PostingDropdownParamView) {
        super.onAttachView(view)
        view.apply {
            setParamName(param.name)
            setParamValues(values)
            setClearButtonVisibility(bundle.showClearButton)
        }
    }
}
