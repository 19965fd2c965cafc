/*
 * Renders a multi-choice filter parameter as a titled list of checkable values. Each change to the
 * checked set is emitted on `changes` as a model copy. The checker installed in `setUpView` reads
 * `content` only when it is called, so it always reflects the model bound at that moment. `render`
 * supplies the title and the values, and the listener reports the new selection.
 */
package classifieds.yalla.features.filter.renderers

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.filter.models.FilterMultiChoiceParamVM
import classifieds.yalla.features.filter.models.FilterParam
import classifieds.yalla.features.filter.widgets.FilterMultiChoiceParamListView
import classifieds.yalla.shared.renderers.BaseContentRenderer
import io.reactivex.subjects.PublishSubject

class FilterMultiChoiceParamRenderer(private val changes: PublishSubject<FilterParam>) : BaseContentRenderer<FilterMultiChoiceParamVM>() {

    lateinit var view: FilterMultiChoiceParamListView

    override fun setUpView(rootView: View) {
        super.setUpView(rootView)
        // Falls back to the value's default selection when nothing has been chosen yet
        view.setSelectedCheker {
            // For example, `null` `selectedValues` lets each value's `selectedByDefault` decide,
            // while an empty list leaves every value unchecked.
            content.selectedValues?.contains(it) ?: it.selectedByDefault
        }
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        view = FilterMultiChoiceParamListView(parent.context)
        return view
    }

    override fun hookListeners(rootView: View) {
        view.setOnCheckedChangeListener {
            if (isAdapterPositionValid) {
                // The list from the view replaces `selectedValues` as a whole rather than being
                // merged.
                changes.onNext(content.copy(selectedValues = it))
            }
        }
    }

    override fun render() {
        view.nameCell.text = if (content.isRequired) TextUtils.concat(content.name, starSpan) else content.name
        view.setValues(content.values)
    }
}
