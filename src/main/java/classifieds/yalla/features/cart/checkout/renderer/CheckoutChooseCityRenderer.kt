/*
 * Shows the checkout city choice as a dropdown row in a list adapter. inflate builds and styles
 * the view, render fills the name, hint and selected city from the bound content, and
 * hookListeners wires the taps. A tap on the row hands the bound model to CityListener. The clear
 * control empties the shown value and pushes a copy with no selected value onto the shared changes
 * subject.
 */
package classifieds.yalla.features.cart.checkout.renderer

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.cart.checkout.models.CheckoutCityParamVM
import classifieds.yalla.features.filter.models.FilterParam
import classifieds.yalla.features.filter.renderers.BaseParamRenderer
import classifieds.yalla.features.filter.widgets.FilterDropdownParamView
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.getColorCompat
import com.lalafo.R
import io.reactivex.subjects.PublishSubject

class CheckoutChooseCityRenderer(
    private val changes: PublishSubject<FilterParam>,
    private val listener: CityListener
) : BaseParamRenderer<CheckoutCityParamVM>() {

    /**
     * Assigned only in inflate, and both render and hookListeners read it, so inflate must run
     * first or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit private var dropdownView: FilterDropdownParamView

    interface CityListener {
        fun onCityChosen(city: CheckoutCityParamVM)
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View? {
        dropdownView = FilterDropdownParamView(parent.getContext())
        dropdownView.valueCell.m().v(parent.getContext().getColorCompat(R.color.primary_text))
        dropdownView.setPadding(dpToPx(16), dpToPx(12), dpToPx(16), dpToPx(12))
        return dropdownView
    }


    override fun render() {
        // A required param gets starSpan appended to its name; an optional one shows the plain
        // name.
        dropdownView.nameCell.p(if (content.isRequired) TextUtils.concat(content.name, starSpan) else content.name)
        dropdownView.valueCell.n(content.hint)
        dropdownView.valueCell.p(content.selectedValue?.name)
    }

    override fun render(position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full rebind. Only the first payload is inspected, and any
        // payload other than 1 also falls back to a full render.
        if (payloads.isEmpty()) {
            render()
        } else {
            when (payloads[0]) {
                // Payload 1 refreshes only the selected value
                1 -> dropdownView.valueCell.p(content.selectedValue?.name)
                else -> render()
            }
        }
    }

    override fun hookListeners(rootView: View) {
        dropdownView.setOnClickListener {
            // Taps that arrive while the row has no valid adapter position are ignored.
            if (isAdapterPositionValid()) {
                listener.onCityChosen(content)
            }
        }
        dropdownView.setOnClearClickedListener {
            if (isAdapterPositionValid()) {
                // The view is updated at once, and the change goes out as a copy with
                // selectedValue null, so the bound content object is left as it was.
                dropdownView.valueCell.p(null)
                changes.onNext(content.copy(selectedValue = null))
            }
        }
    }
}
