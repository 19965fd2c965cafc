/*
 * Renders a price input with an optional two-currency toggle, and reports every user edit by
 * passing a copy of the bound content to inputChanges. Text changes and clicks on either radio
 * button all go through emmitNewPrice, which reads the current toggle state and the text. The Done
 * key on the keyboard calls onPriceSubmitClick instead. The view is assigned only in inflate, so
 * inflate must run before hookListeners or render reads it.
 */
package classifieds.yalla.features.ad.postingv2.params.renders

import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import classifieds.yalla.features.ad.postingv2.params.models.PostingPriceParamVM
import classifieds.yalla.features.ad.postingv2.params.widget.PriceView
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.isKeyboardActive
import classifieds.yalla.shared.showKeyboard
import androidx.core.text.isDigitsOnly
import classifieds.yalla.shared.widget.SimpleTextWatcher
import app.renderer.BaseRenderer
import com.lalafo.R

class PriceRender(private val onPriceSubmitClick: () -> Unit,
                  private val inputChanges: (PostingPriceParamVM) -> Unit,
                  private val resStorage: LocalizedResources) : BaseRenderer<PostingPriceParamVM>() {
    /**
     * Built in inflate, not from XML, so the lateinit field is empty until inflate has run.
     */
    private lateinit var view: PriceView

    override fun hookListeners(rootView: View) {
        view.currency.leftRadioButton.setOnClickListener {
            emmitNewPrice(view.paramEdit.text.toString())
        }
        view.currency.rightRadioButton.setOnClickListener {
            emmitNewPrice(view.paramEdit.text.toString())
        }
        view.paramEdit.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Ignores changes whenever isAdapterPositionValid reports false.
                if (!isAdapterPositionValid()) return
                val text = s.toString()
                // Skips text that matches the stored value, so render's own setText does not emit
                // again. For example, with selectedValue "12", setText("12") returns here, and
                // with a null value setText("") compares "" to "".
                if (text == (content.selectedValue ?: "")) {
                    return
                }
                emmitNewPrice(text)
            }
        })
        view.paramEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onPriceSubmitClick.invoke()
                true
            } else false
        }
    }

    /**
     * Only a list of exactly two currencies is read from the toggle. With [A, B] and the right
     * button checked, B is sent. With no button checked, the old selectedCurrency is kept. Any
     * other list size falls back to its first entry, or null for an empty or null list.
     */
    private fun emmitNewPrice(value: String) {
        val selectedCurrency = if (content.currencies?.size == 2) {
            when (view.currency.checkedRadioButtonId) {
                R.id.left_radio_button -> content.currencies?.get(0)
                R.id.right_radio_button -> content.currencies?.get(1)
                else -> content.selectedCurrency
            }
        } else {
            content.currencies?.getOrNull(0)
        }
        // An empty string is stored as null, so a cleared field and a field never touched look the
        // same.
        inputChanges.invoke(content.copy(selectedCurrency = selectedCurrency, selectedValue = if (value.isEmpty()) null else value))
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        view = PriceView(parent.context, resStorage)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        view.setPadding(16.dpToPxInt(), 0, 16.dpToPxInt(), 0)
        return view
    }

    override fun render() {
        val currencies = content.currencies
        if (currencies != null) {
            // The toggle only supports two currencies. Other sizes hide it, and a null list leaves
            // its visibility as it was.
            if (currencies.size == 2) {
                view.currency.visibility = View.VISIBLE
                view.currency.leftRadioButton.text = currencies[0].currency
                view.currency.rightRadioButton.text = currencies[1].currency
                when {
                    content.selectedCurrency == currencies[0] -> view.currency.check(R.id.left_radio_button)
                    content.selectedCurrency == currencies[1] -> view.currency.check(R.id.right_radio_button)
                    else -> view.currency.check(R.id.left_radio_button)
                }
            } else {
                view.currency.visibility = View.GONE
            }
        }

        // A value with any non-digit, for example "12.5", is shown as an empty field. The text
        // watcher then sees "" differ from the stored value and emits null.
        if (content.selectedValue.isNullOrEmpty() || !content.selectedValue!!.isDigitsOnly()) {
            view.paramEdit.setText("")
        } else {
            view.paramEdit.setText(content.selectedValue)
            // Puts the cursor after the last digit so typing continues at the end.
            view.paramEdit.setSelection(content.selectedValue!!.length)
        }
        // Open the keyboard after a short delay if it is not shown yet
        view.paramEdit.postDelayed( {
            // Checked again when the 500 ms delay ends, not when it is posted.
            if (!view.paramEdit.isKeyboardActive()) {
                view.paramEdit.showKeyboard()
            }
        }, 500)
    }
}
