/*
 * Renders each row of the checkout city list. inflate builds and styles a CheckableValueView once,
 * hookListeners attaches the tap handler, and render sets the checked state and label for the
 * bound city. The view field links these steps, so inflate must run before the other two.
 */
package classifieds.yalla.features.cart.checkout.renderer

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.renderer.BaseRenderer
import app.resources2.ColorIds
import classifieds.yalla.filter_presentation.model.FilterParamValueModel
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.loadThemeDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setBackgroundCompat
import classifieds.yalla.shared.spToPxFloat
import classifieds.yalla.shared.spToPxInt
import classifieds.yalla.shared.widgets.CheckableValueView
import selection.list.CityPickListener

/**
 * One city of the checkout city list as a checkable row; the row is checked while the city is in
 * checkedCities.
 */
class CheckoutCityRenderer(
    private val listener: CityPickListener,
    private val checkedCities: Set<FilterParamValueModel>
) : BaseRenderer<FilterParamValueModel>() {

    private lateinit var view: CheckableValueView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        val context = parent.context
        val view = CheckableValueView(context)
        view.checkDrawable.withCheck(true)
        view.checkDrawable.setRightMargin(28.dpToPxInt())
        view.checkDrawable.setWidth(28.dpToPxInt())
        view.setTextSize(17.spToPxInt())
        view.setLineHeight(25f.spToPxFloat())
        view.setTypeface(context.getUbuntuRegularTypeface())
        view.setTextColor(context.resolveColor(ColorIds.primary_text))
        view.setEllipsize(TextUtils.TruncateAt.END)
        view.setBackgroundCompat(context.loadThemeDrawable(androidx.appcompat.R.attr.selectableItemBackground))
        view.setPadding(16.dpToPxInt(), 0, 16.dpToPxInt(), 0)
        // Rows fill the list's width at a fixed 52dp height.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 52.dpToPxInt())
        // This is stored so hookListeners and render work on the same view that inflate returned.
        this.view = view
        return view
    }

    override fun hookListeners(rootView: View) {
        view.setOnClickListener {
            // A tap always picks the city: the list is single choice.
            if (isAdapterPositionValid) {
                // Taps are reported only while the holder's position is valid, with that position,
                // true and the bound city.
                listener.onCitySelected(holder.bindingAdapterPosition, true, content)
            }
        }
    }

    override fun render() {
        // The checked state comes from set membership, so it depends on FilterParamValueModel
        // equality.
        view.isChecked = content in checkedCities
        view.setText(content.value)
    }
}
