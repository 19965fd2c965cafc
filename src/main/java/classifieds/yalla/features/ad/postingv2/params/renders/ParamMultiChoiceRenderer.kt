/*
 * Renders one value of a multi-choice parameter as a checkable row whose checked state comes from
 * the checkedParams set passed in by the caller. A tap flips the row locally and reports the
 * position, the new state and the item. This class only reads the set, so any change to it is made
 * outside. render and the payload path both read membership through setChecked.
 */
package classifieds.yalla.features.ad.postingv2.params.renders

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.ad.postingv2.params.models.PostingParamValueVM
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.loadThemeDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setBackgroundCompat
import classifieds.yalla.shared.spToPxFloat
import classifieds.yalla.shared.spToPxInt
import classifieds.yalla.shared.widgets.CheckableValueView
import app.resources2.ColorIds
import app.renderer.BaseRenderer

class ParamMultiChoiceRenderer(
        private val onParamMultiChoiceClick: (Int, Boolean, Any) -> Unit,
        private val checkedParams: HashSet<PostingParamValueVM>
) : BaseRenderer<Any>() {

    private lateinit var view: CheckableValueView

    override fun hookListeners(rootView: View) {
        // view is assigned in inflate, so inflate must run before hookListeners.
        view.setOnClickListener {
            if (isAdapterPositionValid) {
                // Toggling before the callback means the Boolean passed is the row's new state,
                // for example false after tapping a checked row.
                view.toggle()
                onParamMultiChoiceClick.invoke(holder.adapterPosition, view.isChecked, content)
            }
        }
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        val context = parent.context
        val view = CheckableValueView(context)
        view.checkDrawable.setRightMargin(28.dpToPxInt())
        view.checkDrawable.setWidth(28.dpToPxInt())
        view.setTextSize(17.spToPxInt())
        view.setLineHeight(25f.spToPxFloat())
        view.setTypeface(view.context.getUbuntuRegularTypeface())
        view.setTextColor(view.context.resolveColor(ColorIds.primary_text))
        view.setEllipsize(TextUtils.TruncateAt.END)
        view.setBackgroundCompat(view.context.loadThemeDrawable(androidx.appcompat.R.attr.selectableItemBackground))
        view.setPadding(16.dpToPxInt(), 0, 16.dpToPxInt(), 0)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 52.dpToPxInt())
        this.view = view
        return view
    }

    // A payload of 1 only refreshes the checked state
    override fun render(position: Int, payloads: List<Any>) {
        // For example, payloads [1] only calls setChecked, while an empty list or any other first
        // payload rebinds both text and state.
        if (payloads.isEmpty()) render()
        else if (payloads[0] == 1) setChecked()
        else render()
    }

    fun setChecked() {
        // Membership uses the set's hashing and equals on the bound item, so the row shows checked
        // only while an equal value is in checkedParams.
        view.isChecked = checkedParams.contains(content)
    }

    override fun render() {
        view.setText((content as PostingParamValueVM).value)
        setChecked()
    }

}
