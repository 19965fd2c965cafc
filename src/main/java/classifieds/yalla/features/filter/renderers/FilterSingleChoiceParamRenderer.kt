/*
 * Renders a single-choice filter parameter as a FilterSingleChoiceParamListView and reports each
 * pick back through the changes subject. Only inflate assigns the lateinit view field, so render,
 * setUpView and hookListeners all need inflate to have run first. setUpView installs the rule for
 * which value shows as checked. hookListeners turns each check change into a copy of the current
 * content with the tapped value selected.
 */
package classifieds.yalla.features.filter.renderers

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.filter.models.FilterParam
import classifieds.yalla.features.filter.models.FilterParamValueVM
import classifieds.yalla.features.filter.models.FilterSingleChoiceParamVM
import classifieds.yalla.features.filter.widgets.FilterSingleChoiceParamListView
import classifieds.yalla.shared.dpToPixels
import classifieds.yalla.shared.renderers.BaseContentRenderer
import io.reactivex.subjects.PublishSubject

class FilterSingleChoiceParamRenderer(private val changes: PublishSubject<FilterParam>) : BaseContentRenderer<FilterSingleChoiceParamVM>() {
    lateinit var view: FilterSingleChoiceParamListView

    override fun render() {
        val name = content.name
        // Required parameters get starSpan appended after the title; other parameters show the
        // plain name.
        val valueName: CharSequence = if (content.isRequired) TextUtils.concat(name, starSpan) else name
        view.nameCell.setText(valueName)
        view.setValues(content.values)
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        val context = parent.context
        view = FilterSingleChoiceParamListView(context)
        val padding = dpToPixels(context, 12f)
        view.setPadding(0, padding, 0, padding)
        view.singleChoiceMode = true
        return view
    }

    override fun setUpView(rootView: View) {
        super.setUpView(rootView)
        // A value counts as checked when it is the selected one, or is selected by default while nothing is selected
        view.selectedCheker = { filterParamValueVM: FilterParamValueVM ->
            content.selectedValue == filterParamValueVM || (content.selectedValue == null && filterParamValueVM.selectedByDefault)
        }
    }

    override fun hookListeners(rootView: View) {
        view.onCheckedChangeListener = { vm: FilterParamValueVM, _: Boolean ->
            if (isAdapterPositionValid()) changes.onNext(content.copy(selectedValue = vm))
        }
    }
}
