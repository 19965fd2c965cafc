/*
 * Renders the free-amount option of the wallet top-up list: a checkable button plus an input field
 * for a custom sum, with every change reported to WalletContract. inflate builds both views into
 * lateinit fields that hookListeners and render depend on. Checking the button reveals the input,
 * marks this option selected in the delegate and opens the keyboard. Each text change goes to
 * onAmountChanged, and the done action or enter key calls submit. Payload updates apply validation
 * messages or uncheck the button without re-binding the field.
 */
package classifieds.yalla.features.wallet.render

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import classifieds.yalla.features.wallet.WalletContract
import classifieds.yalla.features.wallet.view.CheckableInputButtonView
import classifieds.yalla.features.wallet.view.ReplenishInputView
import app.renderer.BaseRenderer
import classifieds.yalla.shared.hideKeyboard
import classifieds.yalla.shared.setVisible
import classifieds.yalla.shared.showKeyboard
import classifieds.yalla.translations.data.local.ResourceStorage
import com.lalafo.R.string as StringRes
import payload.ValidationPayload
import payload.SelectionPayload
import model.WalletSummary

class FreeInputRenderer(
        private val walletDelegate: WalletContract,
        private val resStorage: ResourceStorage
) : BaseRenderer<WalletSummary.FreeInput>() {

    private lateinit var checkableSelectionButton: CheckableInputButtonView
    private lateinit var replenishInputView: ReplenishInputView

    // Submits the entered amount on the IME "done" action or a hardware enter key press
    private fun handleEditorAction(view: TextView, id: Int, event: KeyEvent?): Boolean {
        val isDone = (id == EditorInfo.IME_ACTION_DONE)
        // event can be null for soft-keyboard actions, which leaves isEnter false; counting only
        // ACTION_DOWN means one enter press submits once, not on both down and up. Returning true
        // consumes the action.
        val isEnter = (event?.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER)

        return if (isDone || isEnter) {
            replenishInputView.editText.hideKeyboard()
            walletDelegate.submit()
            true
        } else {
            false
        }
    }

    override fun hookListeners(rootView: View) {
        checkableSelectionButton.setOnCheckedChangeListener { _, isChecked ->
            replenishInputView.setVisible(isChecked)
            // The input's visibility follows every check change, but selection and keyboard happen
            // only when the delegate doesn't already hold this option, so mirroring the existing
            // selection does not re-select it.
            if (isChecked && !walletDelegate.isFreeInputSelected(content)) {
                if (isAdapterPositionValid()) {
                    walletDelegate.selectFreeInput(content)
                    replenishInputView.editText.showKeyboard()
                }
            }
        }
        replenishInputView.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, id: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, id: Int, i2: Int) {
                charSequence?.let {
                    // The raw text is sent with content.amount() on each change, including the
                    // change caused by setText in render once this watcher is attached.
                    walletDelegate.onAmountChanged(it.toString(), content.amount())
                } ?: return
            }
        })
        replenishInputView.editText.setOnEditorActionListener { view, id, event -> handleEditorAction(view, id, event) }
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        return LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL

            checkableSelectionButton = CheckableInputButtonView(context, resStorage)
            addView(checkableSelectionButton)

            replenishInputView = ReplenishInputView(context)
            // Stays hidden until the button is checked; the checked-change listener toggles it.
            replenishInputView.visibility = View.GONE
            replenishInputView.editText.hint = resStorage.getString(StringRes.wallet_hint)
            addView(replenishInputView)
        }
    }

    override fun render() {
        checkableSelectionButton.setChecked(walletDelegate.isFreeInputSelected(content))
        content.recommendText()?.let {
            checkableSelectionButton.setRecommendData(it)
        }

        // The field shows the delegate's current amount rather than a value from content, so
        // rebinding keeps what the delegate holds.
        val amount = walletDelegate.currentAmount()
        replenishInputView.editText.setText(amount)
        // Moves the cursor to the end of the restored text, e.g. after "150" the selection is at
        // index 3, so typing appends.
        replenishInputView.editText.setSelection(amount.length)
        replenishInputView.setCurrency(content.currency().name)
    }

    override fun render(position: Int, payloads: List<Any>) {
        // With payloads the base render is skipped, so the field text and cursor are not reset;
        // only the first payload is inspected.
        if (payloads.isEmpty().not()) {
            when (val payload = payloads.first()) {
                is ValidationPayload -> {
                    replenishInputView.setError(payload.error)
                    replenishInputView.setWarning(payload.warning)
                    // The comment is only set when content has one; a null comment leaves the view
                    // as it is.
                    content.comment()?.let {
                        replenishInputView.setComment(it)
                    }
                }
                is SelectionPayload -> checkableSelectionButton.setChecked(false)
            }
        } else {
            super.render(position, payloads)
        }
    }
}
