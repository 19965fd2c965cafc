/*
 * A checkable button that follows or unfollows a saved search, built on ImageTextProgressButton.
 * The checked field drives three things together: the drawable state, which selects the
 * background, icon and text color from the state lists set up in init; the progress color; and the
 * label, which setCheckedState picks from four strings by checked and polandMode. Both setChecked
 * and setPolandMode pass through setCheckedState, so the label always matches both flags. Inside a
 * CoordinatorLayout the button supplies a SubscriptionButtonBehavior.
 */
package classifieds.yalla.features.subscriptions.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable

import androidx.coordinatorlayout.widget.CoordinatorLayout

import classifieds.yalla.app.App
import classifieds.yalla.features.subscriptions.SubscriptionButtonBehavior
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.color
import classifieds.yalla.shared.drawable
import classifieds.yalla.shared.setAnimatorResource
import classifieds.yalla.shared.setStateBackground
import classifieds.yalla.shared.tintedDrawable
import classifieds.yalla.shared.widgets.ImageTextProgressButton
import classifieds.yalla.shared.widgets.StateDrawableBuilder
import classifieds.yalla.shared.widgets.StateTextColorBuilder

import com.lalafo.R.color as ColorIds
import com.lalafo.R.drawable as DrawableIds
import com.lalafo.R.string as StringIds
import com.lalafo.R.drawable as IconIds

class SubscriptionButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ImageTextProgressButton(context, attrs, defStyleAttr), Checkable, CoordinatorLayout.AttachedBehavior {

    companion object {
        /**
         * Merged into the drawable state while checked, so the state lists built in init switch to
         * their checked entries.
         */
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }

    private var checked = false
    private var polandMode = false
    /**
     * Resolved once at construction; it tints the checked icon and is also the progress color
     * while checked.
     */
    private val checkedColor = context.color(ColorIds.white_btn_selector_text_solid)

    init {
        StateDrawableBuilder().apply {
            checkedState(context.drawable(DrawableIds.round_white_btn_selector))
            normalState(context.drawable(DrawableIds.round_green_btn_selector))
            setStateBackground(build())
        }

        // Pressed and normal states share one tint, so the icon color changes only when checked.
        StateDrawableBuilder().apply {
            pressedState(context.tintedDrawable(IconIds.ic_favorites, context.color(ColorIds.themed_submit_button_text_color)))
            checkedState(context.tintedDrawable(IconIds.ic_favorites, checkedColor))
            normalState(context.tintedDrawable(IconIds.ic_favorites, context.color(ColorIds.themed_submit_button_text_color)))
            setIcon(build())
        }
        setAnimatorResource(DrawableIds.button_state_list_anim_material)

        // Sets the initial label; polandMode is still false here, so the follow-search text shows
        // until setPolandMode is called.
        setCheckedState(false)
        setPadding(DimensionUtils.dp(16), 0, DimensionUtils.dp(16), 0)

        StateTextColorBuilder().apply {
            normalState(whiteColor)
            disabledState(context.color(ColorIds.blue_grey))
            checkedState(context.color(ColorIds.white_btn_selector_text_solid))
            pressedState(whiteColor)
            setTextColor(build())
        }
    }

    /**
     * Reapplies the label for the current checked value, so a mode switch updates the visible text
     * at once.
     */
    fun setPolandMode(isPoland: Boolean) {
        polandMode = isPoland
        setCheckedState(checked)
    }

    private fun setCheckedState(checked: Boolean) {
        // Copied to a local so that the null check and the assignment use the same value.
        val progressView = progressView
        // Reads the checked field, not the parameter; setChecked updates the field before calling
        // here, so both agree.
        progressView?.progressColor = progressColor
        val titleRes = if (polandMode) {
            if (checked) StringIds.cart__not_notify_updates else StringIds.cart__notify_updates
        } else {
            if (checked) StringIds.subscriptions_unfollow_search else StringIds.subscriptions_follow_search
        }
        // The text comes from the application component's resources rather than from this view's
        // context.
        textViewCell.text = App.get().appComponent().resources().getString(titleRes)
    }

    override fun getBehavior(): CoordinatorLayout.Behavior<*> {
        // Each call creates a new behavior instance.
        return SubscriptionButtonBehavior(context)
    }

    override fun getProgressColor(): Int {
        return if (checked) checkedColor else whiteColor
    }

    override fun isChecked() = checked

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Asks for one extra slot so that mergeDrawableStates has room to append state_checked.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    override fun setChecked(checked: Boolean) {
        // Calls with an unchanged value do nothing, which skips a redundant drawable refresh and
        // label reset.
        if (this.checked != checked) {
            this.checked = checked
            // Makes onCreateDrawableState run again, which adds or removes the checked state.
            refreshDrawableState()
            setCheckedState(checked)
        }
    }

    override fun toggle() {
        // Assigning isChecked goes through setChecked, so toggling also refreshes the drawable
        // state and the label.
        isChecked = !checked
    }
}
