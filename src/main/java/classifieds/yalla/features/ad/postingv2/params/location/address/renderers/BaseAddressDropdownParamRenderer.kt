/*
 * Shared base for the address dropdown rows. It builds a FilterDropdownParamView in code, styles
 * its value cell, and fills the name, hint and value from the bound PostingParam. Subclasses add
 * only the listeners. When the first payload is 1, only the value text is refreshed through
 * valueForUi. An empty list or any other payload redraws the whole row.
 */
package classifieds.yalla.features.ad.postingv2.params.location.address.renderers

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.ad.postingv2.params.models.PostingParam
import classifieds.yalla.features.filter.widgets.FilterDropdownParamView
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.renderers.ContentRenderer
import com.lalafo.R.color as ColorRes

abstract class BaseAddressDropdownParamRenderer<T : PostingParam> : ContentRenderer() {

    lateinit var view: FilterDropdownParamView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        val context = parent.context
        view = FilterDropdownParamView(context)
        view.setPadding(dp(16), dp(12), dp(16), dp(12))
        return view
    }

    override fun render(position: Int, payloads: List<Any>) {
        when {
            payloads.isEmpty() -> render()
            payloads[0] == 1 -> view.valueCell.setValue((content as PostingParam).valueForUi())
            else -> render()
        }
    }

    override fun setUpView(rootView: View) {
        super.setUpView(rootView)
        // Values too long to fit end in an ellipsis instead of showing in full.
        view.valueCell.textView().ellipsize(TextUtils.TruncateAt.END)
        view.valueCell.setValueColor(view.context.getColorCompat(ColorRes.secondary_text))
    }

    override fun render() = with(content as PostingParam) {
        view.run {
            // Required params get starSpan appended to the name, while optional ones show the name
            // alone.
            nameCell.setValue(if (isRequired) TextUtils.concat(name, starSpan) else name)
            valueCell.setHint(hint)
            valueCell.setValue(valueForUi())
        }
    }
}
