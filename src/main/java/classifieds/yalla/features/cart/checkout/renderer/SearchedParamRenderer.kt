/*
 * Shows a checkout search param as a dropdown row in a list adapter. It works like the city
 * renderer, but the value cell also gets a font and the selected value is formatted from both its
 * value and its name. A tap on the row hands the bound model to SearchListener. Clearing empties
 * the shown value and emits a copy without a selection on the shared changes subject. The dropdown
 * view is kept in a lateinit field, so inflate has to run before render or hookListeners.
 */
package classifieds.yalla.features.cart.checkout.renderer

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.cart.checkout.models.CheckoutSearchParamVM
import classifieds.yalla.features.filter.models.FilterParam
import classifieds.yalla.features.filter.models.FilterParamValueVM
import classifieds.yalla.features.filter.renderers.BaseParamRenderer
import classifieds.yalla.features.filter.widgets.FilterDropdownParamView
import classifieds.yalla.shared.StringChecks
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getUbuntuRegularFont
import com.lalafo.R
import io.reactivex.subjects.PublishSubject

class SearchedParamRenderer(
    private val changes: PublishSubject<FilterParam>,
    private val listener: SearchListener
) : BaseParamRenderer<CheckoutSearchParamVM>() {

    lateinit private var dropdownView: FilterDropdownParamView

    interface SearchListener {
        fun onSearchChosen(search: CheckoutSearchParamVM)
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View? {
        dropdownView = FilterDropdownParamView(parent.getContext())
        // The value cell is styled once, here at inflate time, so every later rebind reuses the
        // same font and colour.
        dropdownView.valueCell.m().y(parent.getContext().getUbuntuRegularFont())
        dropdownView.valueCell.m().v(parent.getContext().getColorCompat(R.color.primary_text))
        dropdownView.setPadding(dpToPx(16), dpToPx(12), dpToPx(16), dpToPx(12))
        return dropdownView
    }

    override fun render() {
        // starSpan is appended to the name only when content.isRequired is true.
        dropdownView.nameCell.p(if (content.isRequired) TextUtils.concat(content.name, starSpan) else content.name)
        dropdownView.valueCell.n(content.hint)
        dropdownView.valueCell.p(formatSelectedValue(content.selectedValue))
    }

    /**
     * With no payloads, or a first payload that is not 1, this redraws the name, hint and value.
     * Later payloads in the list are never looked at.
     */
    override fun render(position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            render()
        } else {
            when (payloads[0]) {
                // Payload 1 refreshes only the selected value
                1 -> dropdownView.valueCell.p(formatSelectedValue(content.selectedValue))
                else -> render()
            }
        }
    }

    // Shows "value, name" when the name has text, otherwise only the value
    private fun formatSelectedValue(valueVM: FilterParamValueVM?): CharSequence? {
        // A null valueVM yields null. For value "A" and name "B" the result is "A, B". When
        // StringChecks.hasText rejects the name, only "A" is returned.
        return if (valueVM == null) null else {
            if (StringChecks.hasText(valueVM.name)) TextUtils.concat(valueVM.value, ", ", valueVM.name)
            else valueVM.value
        }
    }

    override fun hookListeners(rootView: View) {
        dropdownView.setOnClickListener {
            // The position check drops clicks from a row that is not currently bound to a valid
            // adapter position.
            if (isAdapterPositionValid()) {
                listener.onSearchChosen(content)
            }
        }
        dropdownView.setOnClearClickedListener {
            if (isAdapterPositionValid()) {
                // The shown value is reset first, then a copy with selectedValue null is pushed to
                // changes; content itself keeps its selection until it is rebound.
                dropdownView.valueCell.p(null)
                changes.onNext(content.copy(selectedValue = null))
            }
        }
    }
}
