/*
 * Renders a single-choice dropdown filter parameter as a name row and a value row, and reports
 * what the user does with it. `inflate` creates the widget and stores it in `view`, which
 * `setUpView`, `hookListeners` and `render` all read, so `inflate` has to run before them. A tap
 * passes the current model to the `Listener`. Clearing emits a copy with no selected value on
 * `onClearChanges`. `render(position, payloads)` chooses between a full redraw and a value-only
 * refresh.
 */
package classifieds.yalla.features.filter.renderers

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.filter.models.FilterDropdownSingleChoiceParamVM
import classifieds.yalla.features.filter.models.FilterParam
import classifieds.yalla.features.filter.widgets.FilterDropdownParamView
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.renderers.BaseContentRenderer
import com.lalafo.R
import io.reactivex.subjects.PublishSubject

/**
 * `onClearChanges` receives cleared model copies and `delegate` receives taps; neither stream
 * changes `content` itself.
 */
class FilterDropdownSingleChoiceParamRenderer(private val onClearChanges: PublishSubject<FilterParam>,
                                              private val delegate: Listener) :
        BaseContentRenderer<FilterDropdownSingleChoiceParamVM>() {

    lateinit var view: FilterDropdownParamView

    override fun setUpView(rootView: View) {
        super.setUpView(rootView)
        // Long selected names are cut off with a trailing ellipsis.
        view.valueCell.textView.ellipsize = TextUtils.TruncateAt.END
        view.valueCell.valueColor = view.context.getColorCompat(R.color.secondary_text)
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        view = FilterDropdownParamView(parent.context)
        view.setPadding(16.dp, 12.dp, 16.dp, 12.dp)
        return view
    }

    override fun render(position: Int, payloads: MutableList<Any>) {
        // Only `payloads[0]` is checked and any later entries are ignored: `[1]` or `[1, 2]`
        // refresh just the value, while `[]`, `[2]` or `["x"]` redraw every field.
        if (payloads.isEmpty()) {
            render()
        } else {
            val payload = payloads[0]
            // Payload 1 only refreshes the selected value
            if (payload == 1) {
                view.valueCell.value = content.selectedValue?.name
            } else {
                render()
            }
        }
    }

    override fun hookListeners(rootView: View) {
        view.setOnClickListener { onViewClick(it) }
        // The row is cleared on screen at once, while `content` still holds the old selection
        // until a new model is bound.
        view.setOnClearClickedListener { _ ->
            if (isAdapterPositionValid) {
                view.valueCell.value = null
                onClearChanges.onNext(content.copy(selectedValue = null))
            }
        }
    }

    private fun onViewClick(view: View?) {
        if (isAdapterPositionValid) {
            delegate.onDropdownClick(content)
        }
    }

    override fun render() {
        // `TextUtils.concat` keeps the spans of `starSpan`, so required parameters show the styled
        // marker after their name.
        view.nameCell.text = if (content.isRequired)
            TextUtils.concat(content.name, starSpan)
        else content.name
        view.valueCell.hint = content.hint
        view.valueCell.value = content.selectedValue?.name
    }

    interface Listener {
        fun onDropdownClick(vm: FilterDropdownSingleChoiceParamVM)
    }
}
