/*
 * Hosts one checkable favorites button in the RecyclerButtonContainerView base class. The
 * anonymous CheckableButton fetches its label from the localized string storage whenever it asks
 * for checked or unchecked text: the tracking text when checked, the add-to-favorites text
 * otherwise. Its background and icon are state lists built with StateDrawables. The foreground
 * state shows an accent check icon, and the background and border states show a favorites icon.
 */
package classifieds.yalla.features.ad.page.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.loadTintedDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setBackgroundCompat
import classifieds.yalla.shared.setStateListAnimatorCompat
import classifieds.yalla.shared.widgets.CheckableButton
import classifieds.yalla.shared.widgets.RecyclerButtonContainerView
import classifieds.yalla.shared.widgets.StateDrawables
import resources.ids.DrawableResourceIds

@SuppressLint("ViewConstructor")
class AdPageTrackPriceView(context: Context, private val resStorage: LocalizedResources) : RecyclerButtonContainerView<CheckableButton>(context) {

    /**
     * The setter calls invalidateText on the button so the label getters are asked again. It
     * relies on button, which init assigns; the initial false value does not run the setter.
     */
    var isFollowItem = false
        set(value) {
            field = value
            button.invalidateText()
        }

    init {
        val trackPriceButton = object : CheckableButton(context) {

            // Label for the checked state.
            override fun getCheckedButtonText(): String {
                if (isFollowItem) {
                    return resStorage.getString(StringResources.ad__tracking)
                }
                return resStorage.getString(StringResources.ad__tracking)
            }

            // Label for the unchecked state.
            override fun getUncheckedButtonText(): String {
                if (isFollowItem) {
                    return resStorage.getString(StringResources.favorites_add_to_favorites)
                }
                return resStorage.getString(StringResources.favorites_add_to_favorites)
            }

        }
        // The foreground and border states get different rounded green selectors; createStateList
        // merges them into one drawable for setBackgroundCompat.
        val backgroundDrawables = StateDrawables()
        backgroundDrawables.onForeground(context.loadDrawable(DrawableIds.round_green_corner_btn_selector))
        backgroundDrawables.onBorder(context.loadDrawable(DrawableIds.round_green_btn_selector))
        trackPriceButton.setBackgroundCompat(backgroundDrawables.createStateList())
        val iconDrawables = StateDrawables()
        // The background and border icons are tinted with the submit button text color, and the
        // foreground check uses the accent color.
        iconDrawables.onBackground(context.loadTintedDrawable(DrawableResourceIds.ic_favorites, context.resolveColor(ColorIds.themed_submit_button_text_color)))
        iconDrawables.onForeground(context.loadTintedDrawable(DrawableIds.ic_check_green, context.resolveColor(ColorIds.accent)))
        iconDrawables.onBorder(context.loadTintedDrawable(DrawableResourceIds.ic_favorites, context.resolveColor(ColorIds.themed_submit_button_text_color)))
        trackPriceButton.setIcon(iconDrawables.createStateList())
        // Null clears the button's state list animator.
        trackPriceButton.setStateListAnimatorCompat(null)
        trackPriceButton.setPadding(DimensionUtils.dpToPxInt(8), 0, DimensionUtils.dpToPxInt(8), 0)
        button = trackPriceButton
        // Like the share button, the child is maxButtonWidth wide and 40dp tall, and it is
        // assigned to button before being added.
        addView(button, ViewGroup.LayoutParams(maxButtonWidth, DimensionUtils.dpToPxInt(40)))
    }
}
