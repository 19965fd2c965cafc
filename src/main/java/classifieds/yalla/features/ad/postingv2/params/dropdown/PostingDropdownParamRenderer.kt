/*
 * Renders one parameter value as a single-line checkable row. The check state comes from a set
 * shared with the presenter, not from the row. A click toggles the row and reports the position,
 * the new state and the value to the Delegate, which is expected to update that set. A render with
 * a first payload of 1 refreshes only the check mark, which leaves the text as it is.
 */
package classifieds.yalla.features.ad.postingv2.params.dropdown

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.ad.postingv2.params.models.PostingParamValueVM
import classifieds.yalla.shared.ViewUtils
import classifieds.yalla.shared.dpToPixels
import classifieds.yalla.shared.dpToPixelsPrecise
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getThemeDrawable
import classifieds.yalla.shared.getUbuntuRegularFont
import classifieds.yalla.shared.widgets.CheckableValueView
import com.lalafo.R
import renderers.BaseItemRenderer

class PostingDropdownParamRenderer(private val clickListener: Delegate,
                                   private val singleChoiceMode: Boolean,
                                   private val checkedParams: HashSet<PostingParamValueVM>) : BaseItemRenderer<PostingParamValueVM>() {

    /**
     * Assigned only in inflate, so inflate must run before render or hookListeners, or the
     * lateinit access throws.
     */
    private lateinit var view: CheckableValueView

    override fun render(i: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            render()
        } else {

            // Only the first payload is inspected. Any other first value falls back to a full
            // render.
            if (payloads[0] == 1) {
                setChecked()
            } else {
                render()
            }
        }
    }

    override fun render() {
        view.text = content.value
        setChecked()
    }

    fun setChecked() {
        // Membership depends on PostingParamValueVM's equals and hashCode, so the preselected
        // values must compare equal to the row contents.
        val contains = checkedParams.contains(content)
        view.isChecked = contains
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        val context = parent.context
        val view = CheckableValueView(context)

        val paddingLeft: Int = view.context.dpToPixels(16f)
        val checkboxSize = view.context.dpToPixels(28f)
        view.checkDrawable.run {
            setHeight(checkboxSize)
            setWidth(checkboxSize)
            // In single-choice mode the same check drawable is set up with setSingleChoice, so one
            // renderer class serves both modes.
            setSingleChoice(singleChoiceMode)
        }

        view.textSize = view.context.dpToPixelsPrecise(17f).toInt()
        view.lineHeight = view.context.dpToPixelsPrecise(24f)
        view.typeface = view.context.getUbuntuRegularFont()
        view.setTextColor(view.context.getColorCompat(R.color.primary_text))

        view.isSingleLine = true
        view.ellipsize = TextUtils.TruncateAt.END

        ViewUtils.setBackground(view, view.context.getThemeDrawable(R.attr.selectableItemBackground))

        view.setPadding(paddingLeft, 0, paddingLeft, 0)

        val height = view.context.dpToPixels(52f)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)

        this.view = view

        return view
    }

    override fun hookListeners(rootView: View) {
        view.setOnClickListener {
            // Clicks are ignored while the holder has no valid adapter position, so the delegate
            // never receives a stale index.
            if (isAdapterPositionValid) {
                // Toggling first means isChecked passed below is the state after the click.
                view.toggle()
                clickListener.onItemClicked(holder.adapterPosition, view.isChecked, content)
            }
        }
    }

    interface Delegate {

        fun onItemClicked(position: Int, isChecked: Boolean, paramValue: PostingParamValueVM)
    }

}
