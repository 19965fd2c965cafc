/*
 * Renders one value of a single-choice parameter as a checkable row and reports the tapped value
 * through onParamClick. inflate builds and styles the CheckableValueView, and render shows the
 * bound PostingParamValueVM's isSelected flag and valueForUi text. A click sends a copy marked
 * selected. The row does not change its own check mark, so the mark updates only when render runs
 * again with new content.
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

class ParamSingleChoiceRender(
        private val onParamClick: (PostingParamValueVM) -> Unit
) : BaseRenderer<Any>() {

    /**
     * Set only in inflate; both hookListeners and render read it, so inflate has to run first.
     */
    private lateinit var view: CheckableValueView

    override fun hookListeners(rootView: View) {
        view.setOnClickListener {
            if (isAdapterPositionValid) {
                // Clicks that arrive while isAdapterPositionValid is false are ignored.
                onParamClick.invoke((content as PostingParamValueVM).copy(isSelected = true))
            }
        }
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        val context = parent.context
        val view = CheckableValueView(context)
        // As in the category row and unlike the multi-choice row, withCheck(true) is applied to
        // the check drawable.
        view.checkDrawable.withCheck(true)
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

    override fun render() {
        view.isChecked = (content as PostingParamValueVM).isSelected
        view.setText((content as PostingParamValueVM).valueForUi())
    }

}
