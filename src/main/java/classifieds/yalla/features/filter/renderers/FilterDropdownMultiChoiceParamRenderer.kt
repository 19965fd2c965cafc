/*
 * Recycler row renderer for a filter field that holds several chosen values. The view is created
 * in inflate and reused by hookListeners, setUpView and render. Tapping the row hands the item to
 * MultiChoiceListener. Clearing empties the cell and emits a copy with the selected values and
 * their display text both null on the shared subject. A payload of 1 updates just the display
 * text, while other payloads or none redraw the whole row.
 */
package classifieds.yalla.features.filter.renderers

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.filter.models.FilterDropdownMultiChoiceParamVM
import classifieds.yalla.features.filter.models.FilterParam
import classifieds.yalla.features.filter.widgets.FilterDropdownParamView
import classifieds.yalla.shared.dpToPixels
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.renderers.BaseContentRenderer
import com.lalafo.R
import io.reactivex.subjects.PublishSubject

class FilterDropdownMultiChoiceParamRenderer(onClearChanges: PublishSubject<FilterParam>,
                                             private val delegate: MultiChoiceListener) : BaseContentRenderer<FilterDropdownMultiChoiceParamVM>() {

    lateinit var view: FilterDropdownParamView
    private val changes: PublishSubject<FilterParam> = onClearChanges

    override fun hookListeners(rootView: View) {
        view.setOnClickListener {
            // Taps from a holder without a valid adapter position are ignored, so a stale content
            // is never passed on.
            if (isAdapterPositionValid()) {
                delegate.onMultiChoiceClicked(content)
            }
        }

        view.setOnClearClickedListener {
            if (isAdapterPositionValid()) {
                view.valueCell.setValue(null)
                // Both fields are nulled in one copy, so the display text cannot outlive the
                // selection it describes.
                changes.onNext(content.copy(selectedValues = null, valueForUi = null))
            }
        }
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        val context = parent.context
        view = FilterDropdownParamView(context)
        val paddingHorizontal = dpToPixels(context, 16f)
        val paddingVertical = dpToPixels(context, 12f)
        view.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
        return view
    }

    override fun render(position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            render()
        } else {
            // Only the first payload is checked, so a batch that starts with 1 updates the value
            // cell alone.
            if (payloads[0] == 1) {
                view.valueCell.setValue(content.valueForUi)
            } else {
                render()
            }
        }
    }

    override fun setUpView(rootView: View) {
        super.setUpView(rootView)
        // Ellipsizing at the end keeps the first chosen values readable when the joined text is
        // too long for the row.
        view.valueCell.textView.setEllipsize(TextUtils.TruncateAt.END)
        view.valueCell.setValueColor(getColorCompat(view.context, R.color.secondary_text))
    }

    override fun render() {
        // Required fields get starSpan appended. The span comes from BaseContentRenderer.
        view.nameCell.setValue(if (content.isRequired) TextUtils.concat(content.name, starSpan) else content.name)
        view.valueCell.setHint(content.hint)
        view.valueCell.setValue(content.valueForUi)
    }

    interface MultiChoiceListener {
        fun onMultiChoiceClicked(multiChoice: FilterDropdownMultiChoiceParamVM)
    }
}
