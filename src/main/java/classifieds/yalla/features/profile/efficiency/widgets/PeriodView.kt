/*
 * Shows the period choices as a horizontal radio group of three chip-like FeedParamView buttons
 * for 7 days, 30 days and all time. The all-time button starts out hidden. Each button has a fixed
 * resource id, and setSelectedButton uses those ids to mark the chosen button both in its own
 * selected state and in the group's checked id.
 */
package classifieds.yalla.features.profile.efficiency.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup
import classifieds.yalla.features.search.params.widgets.FeedParamView
import classifieds.yalla.shared.dp
import classifieds.yalla.translations.data.local.ResourceStorage
import com.lalafo.R.id as IdRes
import com.lalafo.R.string as StringRes

@SuppressLint("ViewConstructor")
class PeriodView(context: Context, private val resStorage: ResourceStorage) : RadioGroup(context) {

    private val spacing = 8.dp

    val button7Days = FeedParamView(context).apply {
        id = IdRes.left_radio_button
        textCell.setText(resStorage.getString(StringRes.profile_analytics__7_days))
        setShowArrowDown(false)
        layoutParams = RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 32.dp).apply {
            marginStart = 4.dp
            marginEnd = 4.dp
            // Only this button sets vertical centring in its layout params.
            gravity = Gravity.CENTER_VERTICAL
        }
    }

    val button30Days = FeedParamView(context).apply {
        id = IdRes.middle_radio_button
        textCell.setText(resStorage.getString(StringRes.profile_analytics__30_days))
        setShowArrowDown(false)
        layoutParams = RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 32.dp).apply {
            marginStart = 4.dp
            marginEnd = 4.dp
        }
    }

    val buttonAllTime = FeedParamView(context).apply {
        id = IdRes.right_radio_button
        textCell.setText(resStorage.getString(StringRes.profile_analytics__all_time))
        setShowArrowDown(false)
        layoutParams = RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 32.dp).apply {
            marginStart = 4.dp
            marginEnd = 4.dp
        }
        // The all-time button is hidden until a caller makes it visible, but it can still be
        // marked selected.
        visibility = View.GONE
    }

    init {
        addView(button7Days)
        addView(button30Days)
        addView(buttonAllTime)
        orientation = LinearLayout.HORIZONTAL
        dividerPadding = spacing
    }

    /**
     * Sets isSelected on each button by comparing ids, so a matching id selects exactly one button
     * and an unknown id clears all three. The group's checked id is then updated to match.
     */
    fun setSelectedButton(id: Int) {
        button7Days.isSelected = id == IdRes.left_radio_button
        button30Days.isSelected = id == IdRes.middle_radio_button
        buttonAllTime.isSelected = id == IdRes.right_radio_button
        check(id)
    }

    override fun hasOverlappingRendering() = false
}
