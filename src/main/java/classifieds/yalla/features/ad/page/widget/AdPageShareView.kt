/*
 * Hosts one share button inside the RecyclerButtonContainerView base class. The constructor builds
 * the button with an accent-tinted share icon, accent-colored text from the localized string
 * storage and a rounded green background. It then stores the button in the inherited button
 * property and adds it as a child.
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
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.loadTintedDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setBackgroundRes
import classifieds.yalla.shared.setStateListAnimatorCompat
import classifieds.yalla.shared.widgets.ImageTextProgressButton
import classifieds.yalla.shared.widgets.RecyclerButtonContainerView
import classifieds.yalla.shared.widgets.StateDrawables

@SuppressLint("ViewConstructor")
class AdPageShareView(context: Context, private val resStorage: LocalizedResources)
    : RecyclerButtonContainerView<ImageTextProgressButton>(context) {

    private val dimen8dp = DimensionUtils.dpToPxInt(8)

    init {
        // Container views skip onDraw by default; this turns drawing back on for this container.
        setWillNotDraw(false)
        val shareButton = ImageTextProgressButton(context)
        // Only the on state gets an icon; createStateList turns it into one drawable for setIcon.
        val iconDrawables = StateDrawables()
        iconDrawables.onIcon(context.loadTintedDrawable(DrawableIds.ic_action_share_white, context.resolveColor(ColorIds.accent)))
        shareButton.setIcon(iconDrawables.createStateList())
        shareButton.textViewCell.setText(resStorage.getString(StringResources.share_with_friends))
        shareButton.textViewCell.setTextColor(context.resolveColor(ColorIds.accent))
        // Null clears the button's state list animator.
        shareButton.setStateListAnimatorCompat(null)
        shareButton.setBackgroundRes(DrawableIds.round_green_corner_btn_selector)
        // 8dp of horizontal padding, none vertically; the 40dp height below fixes the vertical
        // size.
        shareButton.setPadding(dimen8dp, 0, dimen8dp, 0)
        button = shareButton
        // The child's width is maxButtonWidth from the base class, and its height is a fixed 40dp.
        addView(button, ViewGroup.LayoutParams(maxButtonWidth, context.dpToPx(40f)))
    }
}
