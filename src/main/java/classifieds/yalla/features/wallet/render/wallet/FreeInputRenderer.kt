/*
 * Shows the free-amount option: a checkable button that reveals an amount field, with selection,
 * typed text and submit passed to WalletDelegate. inflate must create both views first, because
 * hookListeners and render use the lateinit fields it sets. A full render restores the checked
 * state and the typed value from the delegate. A payload rebind only applies validation results or
 * clears the check, so the field keeps the user's text and cursor.
 */
package classifieds.yalla.features.wallet.render.wallet

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import classifieds.yalla.features.wallet.util.ClearCheckPayload
import classifieds.yalla.features.wallet.util.ValidationPayload
import classifieds.yalla.features.wallet.view.CheckableInputButtonView
import classifieds.yalla.features.wallet.view.ReplenishInputView
import classifieds.yalla.shared.ViewUtils
import com.lalafo.R
import fc.BaseItemRenderer
import classifieds.yalla.wallet.delegate.WalletDelegate
import tb.WalletContent.FreeInputContent

class FreeInputRenderer(private val walletDelegate: WalletDelegate) : BaseItemRenderer<FreeInputContent>() {
    private lateinit var checkableSelectionButton: CheckableInputButtonView
    private lateinit var replenishInputView: ReplenishInputView

    override fun hookListeners(rootView: View) {
        checkableSelectionButton.setOnCheckedChangeListener { _, isChecked ->
            ViewUtils.setVisible(replenishInputView, isChecked)
            // The keyboard opens only when this option is newly selected, not when an already
            // checked state is restored.
            if (isChecked && !walletDelegate.isFreeInputChecked(content) && isAdapterPositionValid) {
                walletDelegate.selectFreeInput(content)
                ViewUtils.showKeyboard(replenishInputView.editText)
            }
        }
        replenishInputView.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) = Unit
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Runs on every change, so render's setText also sends the restored value to the
                // delegate, along with the content amount.
                text?.let { walletDelegate.onAmountChanged(it.toString(), content.amount) }
            }
        })
        replenishInputView.editText.setOnEditorActionListener { v, actionId, event -> handleEditorAction(v, actionId, event) }
    }

    private fun handleEditorAction(textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        // Accepts the IME Done action or the key-down of a hardware Enter. Enter's key-up and
        // other actions return false, so default handling still applies.
        if (actionId == EditorInfo.IME_ACTION_DONE || (keyEvent?.action == KeyEvent.ACTION_DOWN && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER)) {
            ViewUtils.hideKeyboard(replenishInputView.editText)
            walletDelegate.onAmountSubmitted()
            return true
        }
        return false
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        val layout = LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }
        checkableSelectionButton = CheckableInputButtonView(layout.context)
        layout.addView(checkableSelectionButton)
        replenishInputView = ReplenishInputView(layout.context).apply {
            // Stays hidden until the button is checked, through the listener above.
            visibility = View.GONE
            setTitle(context.getString(R.string.wallet_replenish_amount))
            editText.hint = context.getString(R.string.wallet_hint)
        }
        layout.addView(replenishInputView)
        return layout
    }

    override fun render() {
        checkableSelectionButton.isChecked = walletDelegate.isFreeInputChecked(content)

        content.recommendation?.let { checkableSelectionButton.setRecommendData(it) }

        val freeInputValue = walletDelegate.freeInputValue()
        replenishInputView.editText.setText(freeInputValue)
        // Puts the cursor after the restored text. For example, "150" gives selection index 3.
        replenishInputView.editText.setSelection(freeInputValue.length)
        replenishInputView.setCurrency(content.currency.name)
    }

    override fun render(position: Int, payloads: MutableList<Any>) {
        // Only an empty payload list does a full rebind. Otherwise super is skipped, so setText
        // does not overwrite what the user is typing.
        if (payloads.isEmpty()) {
            super.render(position, payloads)
            return
        }
        // When several payloads are queued, earlier ones are dropped and only the newest is
        // applied.
        val payload = payloads.last()
        when (payload) {
            is ValidationPayload -> {
                replenishInputView.setError(payload.error)
                replenishInputView.setWarning(payload.warning)
                // If the content carries a hint, it is written into the field as its value after
                // validation.
                content.hint?.let { replenishInputView.setValue(it) }
            }
            is ClearCheckPayload -> checkableSelectionButton.isChecked = false
        }
    }
}
