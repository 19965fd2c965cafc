/*
 * Tracks at most one checked view in a single-choice list. Tapping the checked view unchecks it,
 * unless enableUncheck is false. Tapping another view unchecks the previous one, checks the new
 * one, and reports the new view's tag and state to the listener.
 */
package classifieds.yalla.features.filter.widgets

import android.content.Context
import classifieds.yalla.features.filter.models.FilterParamValueVM
import classifieds.yalla.shared.widgets.CheckableValueView

class FilterSingleChoiceParamListView(context: Context) : FilterChoiceParamListView(context) {

    private var checkedChangeListener: ((FilterParamValueVM?, Boolean) -> Unit)? = null
    private var checkedView: CheckableValueView? = null
    /**
     * When false, tapping the selected view does nothing, so a chosen value stays chosen.
     */
    var enableUncheck = true

    override fun onItemChecked(view: CheckableValueView) {

        if (view == checkedView && !enableUncheck) {
            return
        }

        if (view == checkedView) {
            view.setChecked(false)
            setCheckedView(false, null)
            // On deselection the listener gets null and false.
            checkedChangeListener?.invoke(null, false)
            return
        }

        // The old view is unchecked before checkedView is replaced, so two views are never checked
        // at the same time.
        checkedView?.setChecked(false)
        setCheckedView(true, view)

        checkedView?.let {
            checkedChangeListener?.invoke(it.tag as FilterParamValueVM, it.isChecked)
        }
    }

    override fun setCheckedView(checked: Boolean, view: CheckableValueView?) {
        if (view != null) {
            view.setChecked(checked)
        }

        // Assigned even when view is null, which clears the current selection.
        checkedView = view
    }

    fun setOnCheckedChangeListener(listener: ((FilterParamValueVM?, Boolean) -> Unit)?) {
        checkedChangeListener = listener
    }
}
