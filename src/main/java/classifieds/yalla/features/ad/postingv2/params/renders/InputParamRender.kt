/*
 * Renders one free-text or numeric parameter field and pushes edits back as copies of the bound
 * PostingInputParamVM. render loads the hint, text, cursor and input type from the model and asks
 * for the keyboard. The watcher added in hookListeners reports changes through inputChanges, and
 * the Done action calls onSubmitClick. Both handlers read content when the event fires, so they
 * act on whichever item is bound at that moment.
 */
package classifieds.yalla.features.ad.postingv2.params.renders

import android.text.Editable
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import classifieds.yalla.ads.data.model.AdInputTypeDTO
import classifieds.yalla.features.ad.postingv2.params.models.PostingInputParamVM
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.showKeyboard
import classifieds.yalla.shared.widget.SimpleTextWatcher
import app.renderer.Renderer
import analytics.events.Ids
import analytics.events.Layouts

class InputParamRender(
        private val onSubmitClick: () -> Unit,
        private val inputChanges: (PostingInputParamVM) -> Unit
) : Renderer<Any>() {

    private lateinit var edit: EditText

    override fun hookListeners(rootView: View) {
        edit.setOnEditorActionListener { _, action, _ ->
            if (action == EditorInfo.IME_ACTION_DONE) {
                onSubmitClick.invoke()
            }
            // Returning false leaves the editor action unconsumed, so the default IME handling
            // still runs.
            false
        }
        edit.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                if (!isAdapterPositionValid) return
                val editText = editable.toString()
                // Skips text equal to the model's value, which stops the setText in render from
                // echoing straight back as a change.
                if (editText == (content as PostingInputParamVM).selectedValue) return
                inputChanges.invoke((content as PostingInputParamVM).copy(selectedValue = editText))
            }
        })
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(Layouts.view_input_param, parent, false)
    }

    override fun render() {
        val selectedValue = (content as PostingInputParamVM).selectedValue
        edit.hint = (content as PostingInputParamVM).name
        edit.setText(selectedValue)
        if (!selectedValue.isNullOrEmpty()) {
            // Puts the cursor after the last character, for example index 3 for "abc".
            edit.setSelection(selectedValue.length)
        }
        if ((content as PostingInputParamVM).type == AdInputTypeDTO.INTEGER) {
            edit.inputType = InputType.TYPE_CLASS_NUMBER
        } else if ((content as PostingInputParamVM).type == AdInputTypeDTO.STRING) {
            edit.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        }
        edit.post {
            edit.showKeyboard()
        }
    }

    override fun setUpView(rootView: View) {
        edit = rootView.findViewById(Ids.param_edit)
        edit.typeface = rootView.context.getUbuntuRegularTypeface()
    }

}
