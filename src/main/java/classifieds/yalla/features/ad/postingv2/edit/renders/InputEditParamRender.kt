/*
 * Renders a parameter the user types in, with at most 9 characters and a keyboard type taken from
 * the param's input type. Each text change first runs updateState, then emits an updated
 * PostingInputParamVM on inputParamChanges if the text differs from the bound value, with empty
 * text sent as null. Taps on the row or the title focus the field and open the keyboard.
 */
package classifieds.yalla.features.ad.postingv2.edit.renders

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.events.Layouts
import classifieds.yalla.ads.data.model.AdInputTypeDTO
import classifieds.yalla.features.ad.postingv2.params.models.PostingInputParamVM
import classifieds.yalla.shared.showKeyboard
import classifieds.yalla.shared.widget.SimpleTextWatcher
import java.util.HashSet
import kotlinx.coroutines.flow.MutableSharedFlow

class InputEditParamRender(
        private val inputParamChanges: MutableSharedFlow<PostingInputParamVM>,
        showRequiredParamIds: HashSet<Long>
) : BaseEditParamRender<PostingInputParamVM>(showRequiredParamIds) {

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(Layouts.view_edit_param, parent, false)
    }

    override fun render() {
        val paramVm = content as PostingInputParamVM

        // Types other than INTEGER and STRING leave inputType as it was, which on a reused view is
        // the previous row's setting.
        when (paramVm.type) {
            AdInputTypeDTO.INTEGER -> paramEdt.inputType = InputType.TYPE_CLASS_NUMBER
            AdInputTypeDTO.STRING -> paramEdt.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
            else -> {}
        }

        setTitle(paramVm.name)
        paramEdt.hint = paramVm.name

        // setText fires the watcher; emmitValueIfDifferent then sees the stored value and returns
        // without emitting.
        if (!paramVm.selectedValue.isNullOrEmpty()) {
            paramEdt.setText(paramVm.selectedValue)
            paramEdt.setSelection(paramEdt.text.length)
        } else {
            paramEdt.setText("")
        }
    }

    override fun setUpView(rootView: View) {
        super.setUpView(rootView)
        arrow.visibility = View.GONE
        // Both flags are set because the dropdown row turns focus off on the same layout.
        paramEdt.isFocusable = true
        paramEdt.isFocusableInTouchMode = true
        setFilter()
    }

    /**
     * content is not replaced here, so every comparison is against the value last bound. Examples:
     * stored null with "" emits nothing; stored "12" with "" emits null; stored null with "5"
     * emits "5".
     */
    private fun emmitValueIfDifferent(value: String) {
        val paramVm = content as PostingInputParamVM
        val isSame = paramVm.selectedValue != null && value == paramVm.selectedValue
        val isBothBlank = paramVm.selectedValue == null && value.isEmpty()
        if (isSame || isBothBlank) return

        val updatedVm = if (value.isEmpty()) {
            paramVm.copy(selectedValue = null)
        } else {
            paramVm.copy(selectedValue = value)
        }

        inputParamChanges.tryEmit(updatedVm)
    }

    override fun hookListeners(rootView: View) {
        paramEdt.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                updateState(editable.length)
                emmitValueIfDifferent(editable.toString())
            }
        })
        this.rootView.setOnClickListener { onParamClick() }
        paramTv.setOnClickListener { onParamClick() }
        // Clearing the click listener leaves field taps to the EditText's own focus handling.
        paramEdt.setOnClickListener(null)
    }

    private fun onParamClick() {
        openKeyboard()
    }

    private fun openKeyboard() {
        paramEdt.requestFocus()
        paramEdt.showKeyboard()
    }

    private fun setFilter() {
        // LengthFilter truncates longer typed or pasted input to MAX_LENGTH characters, and
        // setText in render is cut the same way.
        paramEdt.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(MAX_LENGTH))
    }

    companion object {
        private const val MAX_LENGTH = 9
    }
}
