/*
 * Renders the price row, built in code as an EditPriceView, with an amount field and a currency
 * spinner. render fills both from the bound PostingPriceParamVM. Typing and spinner picks both
 * pass the amount through validatePrice into emmitNewValueIfNeed. That method emits on
 * priceChanges only when the currency or value differs from content, and it replaces content
 * first. A touch on the amount field also calls onPriceFieldClickListener without consuming the
 * event.
 */
package classifieds.yalla.features.ad.postingv2.edit.renders

import android.annotation.SuppressLint
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import app.renderer.Renderer
import app.resources2.DrawableIds
import app.resources4.StringResources
import analytics.events.Layouts
import classifieds.yalla.features.ad.postingv2.PostingValidator
import classifieds.yalla.features.ad.postingv2.edit.widget.EditPriceView
import classifieds.yalla.features.ad.postingv2.params.CurrencyAdapter
import classifieds.yalla.features.ad.postingv2.params.models.PostingPriceParamVM
import classifieds.yalla.features.ad.postingv2.widget.CurrencyDropdownListener
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.setVisibleOrGoneDefaults
import classifieds.yalla.shared.data.model.Currency
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.utils.HtmlUtils
import classifieds.yalla.shared.widget.SimpleTextWatcher
import kotlinx.coroutines.flow.MutableSharedFlow

class EditPriceRender(
        private val postingValidator: PostingValidator,
        private val priceChanges: MutableSharedFlow<PostingPriceParamVM>,
        private val onPriceFieldClickListener: () -> Unit,
        private val resStorage: LocalizedResources
) : Renderer<PostingPriceParamVM>() {

    private lateinit var view: EditPriceView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        val context = parent.context
        view = EditPriceView(context)
        // -1 is MATCH_PARENT width; the height is fixed at 60dp.
        view.layoutParams = GridLayoutManager.LayoutParams(-1, 60.dpToPxInt())
        view.setPadding(8.dpToPxInt(), 0, 8.dpToPxInt(), 0)
        return view
    }

    override fun render() {
        val paramVm = content as PostingPriceParamVM

        // A stored value with any non-digit character is shown as empty, so the negotiable hint
        // appears instead.
        view.paramEdit.setText(
                if (paramVm.selectedValue != null && HtmlUtils.isDigitsOnly(paramVm.selectedValue)) paramVm.selectedValue else ""
        )

        view.paramEdit.setHint(resStorage.getString(StringResources.negotiable))
        // Places the cursor after the last character of whatever text was set.
        view.paramEdit.setSelection(view.paramEdit.editableText.length)

        // Null currencies give an empty adapter, so the spinner has nothing to select.
        val adapter = CurrencyAdapter(context, Layouts.layout_spinner_item, paramVm.currencies ?: arrayListOf())
        view.spinner.adapter = adapter

        if (paramVm.selectedCurrency != null) {
            val position = adapter.getPosition(paramVm.selectedCurrency)
            view.spinner.setSelection(position)
            // The currency title is shown only when the selected currency is found in the adapter,
            // i.e. position is 0 or more.
            view.currencyTitle.setVisibleOrGoneDefaults(position >= 0)
        }
    }

    override fun setUpView(rootView: View) {
        val priceText = resStorage.getString(StringResources.price)
        val currencyText = resStorage.getString(StringResources.currency)

        // One decoded bitmap backs both title spans.
        val imageBitmap = BitmapFactory.decodeResource(context.getResources(), DrawableIds.ic_check_mark)

        // The trailing "%" of each title is replaced by a check-mark image
        val priceSpannable = SpannableString("$priceText %")
        // For priceText "Price" the string is "Price %", and the span covers index 6 to 7.
        priceSpannable.setSpan(ImageSpan(context, imageBitmap, ImageSpan.ALIGN_BASELINE), priceText.length + 1, priceSpannable.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        view.paramTitle.setText(priceSpannable, TextView.BufferType.SPANNABLE)

        val currencySpannable = SpannableString("$currencyText %")
        currencySpannable.setSpan(ImageSpan(context, imageBitmap, ImageSpan.ALIGN_BASELINE), currencyText.length + 1, currencySpannable.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        view.currencyTitle.setText(currencySpannable, TextView.BufferType.SPANNABLE)
    }

    private fun emmitNewValueIfNeed(value: String?) {
        // Returns without emitting when the spinner's selected item is not a Currency, for example
        // when nothing is selected.
        val newSelectedCurrency = view.spinner.selectedItem as? Currency ?: return
        val paramVm = content as PostingPriceParamVM

        // Example: stored "100" in one currency, new "100" in another currency, so the currency
        // differs and a copy is emitted.
        if (newSelectedCurrency != paramVm.selectedCurrency || paramVm.selectedValue != value) {
            // content is replaced before emitting, so a repeat call with the same currency and
            // value finds no difference and emits nothing.
            content = paramVm.copy(selectedCurrency = newSelectedCurrency, selectedValue = value)
            // tryEmit does not suspend, and its Boolean result is not checked.
            priceChanges.tryEmit(content)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun hookListeners(rootView: View) {
        // Fires the callback on each ACTION_UP and returns false, so the EditText still handles
        // the touch for focus and cursor placement.
        view.paramEdit.setOnTouchListener { _, event ->
            if (MotionEvent.ACTION_UP == event.action) {
                onPriceFieldClickListener.invoke()
            }
            false
        }

        view.paramEdit.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                if (!isAdapterPositionValid()) return
                val value = editable.toString()
                view.paramTitle.setVisibleOrGoneDefaults(value.isNotEmpty())
                // The raw text is compared before validation, so the setText call in render, which
                // echoes the stored value, stops here.
                if (value == (content as PostingPriceParamVM).selectedValue) return

                // The validated result, not the raw text, is what gets compared with content and
                // emitted.
                val newValidatedValue = postingValidator.validatePrice(value)
                emmitNewValueIfNeed(newValidatedValue)
            }
        })

        view.spinner.onItemSelectedListener = object : CurrencyDropdownListener() {
            // A currency pick re-validates the current amount text, so currency and amount are
            // always emitted together.
            override fun onItemSelected() {
                view.currencyTitle.setVisibleOrGoneDefaults(true)
                emmitNewValueIfNeed(postingValidator.validatePrice(view.paramEdit.text.toString()))
            }
        }
    }
}
