/*
 * Dialog controller for choosing several values of one filter parameter. It hands its bundle to
 * the presenter, wires the apply button to the presenter's onApply, and builds the list adapter
 * around the presenter's checkedParams list, so the rows render whatever the presenter has
 * checked.
 */
package classifieds.yalla.features.filter.param.dropdown.multi

import android.content.Context
import android.os.Bundle
import android.view.View
import com.lalafo.R
import recycler.ItemAdapter
import paramdialog.BaseParamController
import paramdialog.ParamValuesRenderer
import paramdialog.ParamView

class FilterDropdownMultiChoiceParamController(presenter: FilterDropdownMultiChoiceParamPresenter,
                                               private val bundle: FilterDropdownMultiChoiceParamBundle) : BaseParamController<FilterDropdownMultiChoiceParamPresenter, ParamView>(presenter, bundle) {

    override fun onBindDialogView(view: View, savedViewState: Bundle?) {
        super.onBindDialogView(view, savedViewState)
        layout.clearBtn.setTitle(R.string.all_clear)
        layout.setApplyListener { presenter.onApply() }
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        // Passing presenter.checkedParams, not a copy, keeps the row check marks in step with the
        // presenter's add, remove and clear calls.
        adapter = ItemAdapter(ParamValuesRenderer(presenter, false, presenter.checkedParams))
    }

    override fun setupPresenter() {
        // The presenter's onCreate and onAttachView read its lateinit bundle, so this must run
        // before either of them, or they throw.
        presenter.setBundle(bundle)
    }
}
