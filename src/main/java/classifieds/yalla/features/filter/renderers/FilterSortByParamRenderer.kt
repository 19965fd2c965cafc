/*
 * Renders the sort-by parameter as a single-choice list with unchecking turned off, and pushes
 * each new choice into the changes subject. inflate must run before the other methods because it
 * is the only place the lateinit view is assigned.
 */
package classifieds.yalla.features.filter.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.filter.models.FilterParam
import classifieds.yalla.features.filter.models.FilterParamValueVM
import classifieds.yalla.features.filter.models.FilterSortByParamVM
import classifieds.yalla.features.filter.widgets.FilterSingleChoiceParamListView
import classifieds.yalla.shared.dpToPixels
import io.reactivex.subjects.PublishSubject
import renderers.BaseItemRenderer

class FilterSortByParamRenderer(private val changes: PublishSubject<FilterParam>) : BaseItemRenderer<FilterSortByParamVM>() {
    lateinit var view: FilterSingleChoiceParamListView

    override fun render() {
        view.nameCell.setText(content.name)
        view.setValues(content.values)
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        val context = parent.context
        view = FilterSingleChoiceParamListView(context)
        val padding = dpToPixels(context, 12f)
        view.setPadding(0, padding, 0, padding)
        view.singleChoiceMode = true
        view.enableUncheck = false
        return view
    }

    override fun setUpView(rootView: View) {
        // Unlike the single-choice renderer, there is no selectedByDefault fallback here: while
        // selectedValue is null, no value shows as checked.
        view.selectedCheker = { filterParamValueVM: FilterParamValueVM -> content.selectedValue == filterParamValueVM }
    }

    override fun hookListeners(rootView: View) {
        // Emits only while the adapter position is valid, sending a copy of content with the
        // tapped value as selectedValue.
        view.onCheckedChangeListener = { vm: FilterParamValueVM, _: Boolean ->
            if (isAdapterPositionValid()) changes.onNext(content.copy(selectedValue = vm))
        }
    }
}
