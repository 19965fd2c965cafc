/*
 * Renders a parameter that is chosen elsewhere rather than typed. The edit field cannot take
 * focus, and taps on the field, the row or the title all hand the bound content to
 * onParamClickListener. render writes valueForUi into the field, which fires the text watcher and
 * so updateState. The title and required markers therefore follow the value shown.
 */
package classifieds.yalla.features.ad.postingv2.edit.renders

import android.text.Editable
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.events.Layouts
import classifieds.yalla.features.ad.postingv2.params.models.PostingParam
import classifieds.yalla.shared.widget.SimpleTextWatcher
import java.util.HashSet
import callbacks.ClickListener

class EditDropdownParamRender(
        private val onParamClickListener: ClickListener,
        showRequiredParamIds: HashSet<Long>
) : BaseEditParamRender<PostingParam>(showRequiredParamIds) {

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(Layouts.view_edit_param, parent, false)
    }

    override fun render() {
        setTitle(content.name)
        paramEdt.setHint(content.name)
        val value = content.valueForUi()
        // Both branches call setText, so an empty value still clears text left from a previous
        // binding and runs updateState with length 0.
        if (value.isNotEmpty()) {
            paramEdt.setText(value)
        } else {
            paramEdt.setText("")
        }
    }

    override fun setUpView(rootView: View) {
        super.setUpView(rootView)
        // Input filters also apply to setText, so clearing them lets the whole valueForUi string
        // be shown.
        paramEdt.filters = arrayOf<InputFilter>()
        // Without focus the field never shows a cursor or keyboard, so a tap acts only as a click.
        paramEdt.isFocusable = false
    }

    override fun hookListeners(rootView: View) {
        paramEdt.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                updateState(editable.length)
            }
        })
        // Each click is dropped while isAdapterPositionValid returns false.
        paramEdt.setOnClickListener { v ->
            if (isAdapterPositionValid()) onParamClickListener.invoke(content)
        }
        this.rootView.setOnClickListener { v ->
            if (isAdapterPositionValid()) onParamClickListener.invoke(content)
        }
        paramTv.setOnClickListener { v ->
            if (isAdapterPositionValid()) onParamClickListener.invoke(content)
        }
    }
}
