/*
 * Renders one freedom statistic as a single-line text view whose label, background, text color and
 * leading icon are chosen by the item's group id. inflate builds the view and stores it in
 * paramTv, hookListeners attaches the click handler, and render fills the view from content. A tap
 * passes the group id to the delegate callback.
 */
package profile.widget

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources
import app.renderer.BaseRenderer
import classifieds.yalla.features.freedom.model.FreedomStatisticItemVM
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setBackgroundRes
import classifieds.yalla.shared.spToPxInt
import com.google.android.material.textview.MaterialTextView

/**
 * The delegate callback receives the tapped item's group id, and resStorage formats the localized
 * count labels.
 */
class FreedomStatisticItemDelegate(
    private val delegate: (Int) -> Unit,
    private val resStorage: LocalizedResources,
) : BaseRenderer<FreedomStatisticItemVM>() {

    /**
     * Only inflate assigns this field, so calling hookListeners or render before inflate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var paramTv: MaterialTextView

    override fun hookListeners(rootView: View) {
        paramTv.setOnClickListener(::onParamClicked)
    }

    private fun onParamClicked(v: View) {
        // Reads content when the tap happens, so the id reported belongs to the item bound at that
        // moment, not the item bound when the listener was attached.
        delegate(content.groupId)
    }

    /**
     * Builds the view in code with LinearLayout params: 6dp outer margins, 12dp horizontal and 6dp
     * vertical padding, and vertical centering.
     */
    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        val view = MaterialTextView(parent.context)
        val marginInt = 6.dpToPxInt()
        val paddingInt = 12.dpToPxInt()
        val layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            setMargins(marginInt, marginInt, marginInt, marginInt)
            gravity = Gravity.CENTER_VERTICAL
        }
        view.apply {
            this.layoutParams = layoutParams
            compoundDrawablePadding = 6.dpToPxInt()
            typeface = context.getUbuntuMediumTypeface()
            textSize = 14f
            // textSize 14f is in sp, and the line height is also converted from sp, so spacing
            // scales with the user's font size.
            lineHeight = 30.spToPxInt()
            isSingleLine = true
            setPadding(paddingInt, marginInt, paddingInt, marginInt)
        }
        paramTv = view
        return view
    }

    /**
     * Every branch sets text, background, text color and start icon, so a view rendered again for
     * another group keeps no styling from the previous one.
     */
    override fun render() {
        val groupId = content.groupId
        // 1 = sold, 2 = donated, any other group shows the total
        when (groupId) {
            1 -> {
                paramTv.text = resStorage.formatString(
                    StringResources.freedom_selling_sold,
                    content.count
                )

                paramTv.setBackgroundRes(DrawableIds.round_param_pink_selector)
                paramTv.setTextColor(context.resolveColor(ColorIds.pink_light))
                // Only the start drawable is set, and the zeros leave top, end and bottom empty.
                paramTv.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_freedom_shopping, 0, 0, 0)
            }

            2 -> {
                paramTv.text = resStorage.formatString(
                    StringResources.freedom_selling_donated,
                    content.count
                )

                paramTv.setBackgroundRes(DrawableIds.round_param_orange_selector)
                paramTv.setTextColor(context.resolveColor(ColorIds.orange))
                paramTv.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_freedom_donation, 0, 0, 0)
            }

            else -> {
                // Group 0, 3 and any negative id all land here and show the total label.
                paramTv.text = resStorage.formatString(
                    StringResources.freedom_selling_total,
                    content.count
                )

                paramTv.setBackgroundRes(DrawableIds.round_param_blue_selector)
                paramTv.setTextColor(context.resolveColor(ColorIds.purple_start))
                paramTv.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_freedom_box, 0, 0, 0)
            }
        }
    }

}
