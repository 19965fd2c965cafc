/*
 * Keeps a set of selected FilterParamValueVM values, read from each view's tag, for a multi-choice
 * list. Every tap toggles the view, adds or removes its value, and notifies the listener.
 */
package classifieds.yalla.features.filter.widgets

import android.content.Context
import classifieds.yalla.features.filter.models.FilterParamValueVM
import classifieds.yalla.shared.widgets.CheckableValueView

class FilterMultiChoiceParamListView(context: Context) : FilterChoiceParamListView(context) {

    private var checkedChangeListener: ((HashSet<FilterParamValueVM>) -> Unit)? = null
    /**
     * Duplicate values collapse, and membership depends on FilterParamValueVM equality.
     */
    private val selectedValues = HashSet<FilterParamValueVM>()

    override fun onItemChecked(view: CheckableValueView) {
        view.toggle()
        setCheckedView(view.isChecked, view)

        // The listener receives this live set itself, so later taps change what it holds.
        checkedChangeListener?.invoke(selectedValues)
    }

    override fun setCheckedView(checked: Boolean, view: CheckableValueView?) {
        // A null view changes nothing.
        if (view == null) {
            return
        }

        if (checked) {
            selectedValues.add(view.tag as FilterParamValueVM)
        } else {
            selectedValues.remove(view.tag as FilterParamValueVM)
        }
    }

    fun setOnCheckedChangeListener(listener: ((HashSet<FilterParamValueVM>) -> Unit)?) {
        checkedChangeListener = listener
    }
}
