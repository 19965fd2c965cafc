/*
 * Recycler row renderer for a from/to range filter field. It follows the same inflate, hook and
 * render order as the other dropdown renderers. Tapping the row forwards the item to
 * FromToListener. Clearing blanks the value cell and emits a copy with the display text and both
 * bounds set to null on the shared subject. Required fields get starSpan appended to their name.
 */
package classifieds.yalla.features.filter.renderers

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.filter.models.FilterDropdownFromToParamVM
import classifieds.yalla.features.filter.models.FilterParam
import classifieds.yalla.features.filter.widgets.FilterDropdownParamView
import classifieds.yalla.shared.dpToPixels
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.renderers.BaseContentRenderer
import com.lalafo.R
import io.reactivex.subjects.PublishSubject

class FilterDropdownFromToParamRenderer(onClearChanges: PublishSubject<FilterParam>,
                                        private val delegate: FromToListener) : BaseContentRenderer<FilterDropdownFromToParamVM>() {

    lateinit var view: FilterDropdownParamView
    private val changes: PublishSubject<FilterParam> = onClearChanges

    override fun hookListeners(rootView: View) {
        view.setOnClickListener {
            if (isAdapterPositionValid()) {
                delegate.onFromToClicked(content)
            }
        }

        view.setOnClearClickedListener {
            if (isAdapterPositionValid()) {
                view.valueCell.setValue(null)
                // All three fields are reset together, so the owner never gets a copy with a
                // display text but no bounds, or bounds with no display text.
                changes.onNext(content.copy(valueToUi = null, selectedTo = null, selectedFrom = null))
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
            // A payload of 1 refreshes only the range text. Anything else falls back to a full
            // render.
            if (payloads[0] == 1) {
                renderValue()
            } else {
                render()
            }
        }

    }

    /**
     * This is shared by the full and partial render paths, so both show the same text.
     */
    private fun renderValue() {
        view.valueCell.setValue(content.valueToUi)
    }

    override fun setUpView(rootView: View) {
        super.setUpView(rootView)
        view.valueCell.setValueColor(getColorCompat(view.context, R.color.secondary_text))
    }

    override fun render() {
        // TextUtils.concat keeps any spans, which lets the required-star styling survive next to
        // the plain name.
        view.nameCell.setValue(if (content.isRequired) TextUtils.concat(content.name, starSpan) else content.name)
        view.valueCell.setHint(content.hint)
        renderValue()
    }

    interface FromToListener {
        fun onFromToClicked(from: FilterDropdownFromToParamVM)
    }
}
