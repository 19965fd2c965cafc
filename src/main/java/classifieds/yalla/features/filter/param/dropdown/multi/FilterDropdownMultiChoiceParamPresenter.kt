/*
 * Presenter for the multi-choice dropdown dialog. onCreate loads the bundle's values and
 * preselected values, and onAttachView shows them. Row toggles then add to or remove from
 * checkedParams, which the controller's adapter shares. onApply closes the view and sends the
 * checked values, plus a display string built from them, back through ResultHandler under the
 * bundle's requestCode.
 */
package classifieds.yalla.features.filter.param.dropdown.multi

import classifieds.yalla.features.feed.FooterItemVM
import classifieds.yalla.features.filter.models.FilterParamValueVM
import classifieds.yalla.shared.AppContext
import results.ResultHandler
import javax.inject.Inject
import paramdialog.BaseParamPresenter
import paramdialog.ParamView

class FilterDropdownMultiChoiceParamPresenter @Inject constructor(private val appContext: AppContext,
                                                                  private val resultHandler: ResultHandler) : BaseParamPresenter<ParamView>() {

    private lateinit var bundle: FilterDropdownMultiChoiceParamBundle

    override fun onValueChecked(position: Int, checked: Boolean, paramValue: FilterParamValueVM) {
        if (checked) {
            checkedParams.add(paramValue)
        } else {
            checkedParams.remove(paramValue)
        }
    }

    fun setBundle(bundle: FilterDropdownMultiChoiceParamBundle) {
        this.bundle = bundle
    }

    fun onApply() {
        view?.exit()
        // joinToString uses ", " as its separator, so values "Red" and "Blue" give "Red, Blue",
        // and no checked values give an empty string.
        resultHandler.sendResult(bundle.requestCode, FilterDropdownMultiChoiceParamResult(bundle.extraData, checkedParams, checkedParams.joinToString { it.value }))
    }

    override fun onClearClicked() {
        checkedParams.clear()
        // The adapter reads the same checkedParams list, so a redraw is enough to uncheck every
        // row.
        view?.notifyDataSetChanged()
    }

    override fun onCreate() {
        super.onCreate()
        bundle.selectedValues?.run { checkedParams.addAll(this) }
        values.addAll(bundle.values)
        // The footer item goes last and only into values, so the filtered list below never
        // includes it.
        values.add(FooterItemVM(appContext.getFooterText()))
    }

    override fun onSearchTextChanged(search: String) {
        var filteredValues: MutableList<FilterParamValueVM> = mutableListOf()
        // This is a case-insensitive substring match over the bundle's values. For example, "bl"
        // matches "Blue" and "Black". An empty search matches every value.
        bundle.values.forEach { if (it.value.contains(search, true)) filteredValues.add(it) }
        view?.setParamValues(filteredValues)
    }

    override fun onAttachView(view: ParamView) {
        super.onAttachView(view)
        view.setParamName(bundle.name)
        // This shows the full values list, not the last filtered one.
        view.setParamValues(values)
    }
}
