/*
 * Lays out a pair of contact buttons, "write" and "call", side by side in a ButtonPanelView. The
 * panel's shadow and background are turned off. onMeasure first lets the base class measure, then
 * gives each visible button an exact width from calculateButtonWidth and a height from its params.
 * onLayout places the buttons left to right from the left padding, with a 16dp gap between them.
 * Hiding either button makes the other span the full usable width.
 */
package classifieds.yalla.features.ad.page.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.Button
import analytics.events.AttrIds
import app.resources4.StringResources
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.setBackgroundCompat
import classifieds.yalla.shared.applyStateListAnimator
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.widgets.ButtonPanelView
import com.google.android.material.button.MaterialButton

@SuppressLint("ViewConstructor")
class AdPageContactButtonsView(context: Context, private val resStorage: LocalizedResources) :
    ButtonPanelView(context) {

    private val dimen16dp = DimensionUtils.dpToPxInt(16)
    val writeButton: MaterialButton = MaterialButton(
        context,
        null,
        AttrIds.lalafoRoundPinkCornerButtonStyle
    )
    val callButton: MaterialButton = MaterialButton(
        context,
        null,
        AttrIds.lalafoRoundPinkButtonStyle
    )

    /**
     * When both buttons are visible, each gets half of the usable width minus the gap; otherwise
     * the one button gets all of it. For example, with a usable width of 984 and a 48 gap, each
     * gets (984-48)/2 = 468. Integer division drops an odd pixel.
     */
    private fun calculateButtonWidth(button1: Button, button2: Button, usableWidth: Int): Int {
        return if (button1.visibility != GONE && button2.visibility != GONE) {
            (usableWidth - dimen16dp) / 2
        } else {
            usableWidth
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left: Int
        // The top offset includes the inherited shadowHeight as well as the top padding.
        val top = paddingTop + shadowHeight
        left = paddingLeft
        if (writeButton.visibility != GONE) {
            writeButton.layout(left, top, left + writeButton.measuredWidth, top + writeButton.measuredHeight)
            // The call button moves right only when the write button takes space. If write is
            // gone, call starts at the left padding.
            left += writeButton.measuredWidth + dimen16dp
        }
        if (callButton.visibility != GONE) {
            callButton.layout(left, top, left + callButton.measuredWidth, top + callButton.measuredHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super.onMeasure sets the panel's own measured size. This override only re-measures the
        // two buttons afterwards and keeps that size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val usableWidth = width - paddingLeft - paddingRight
        val buttonWidth = calculateButtonWidth(callButton, writeButton, usableWidth)
        if (writeButton.visibility != GONE) {
            writeButton.measure(
                MeasureSpec.makeMeasureSpec(buttonWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(writeButton.layoutParams.height, MeasureSpec.EXACTLY)
            )
        }
        if (callButton.visibility != GONE) {
            callButton.measure(
                MeasureSpec.makeMeasureSpec(buttonWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(callButton.layoutParams.height, MeasureSpec.EXACTLY)
            )
        }
    }

    init {
        setBackgroundCompat(null)
        // Clears the no-draw flag so the panel's onDraw still runs even with a null background.
        setWillNotDraw(false)
        // Padding is 16dp on the left, top and right and 0 on the bottom. usableWidth subtracts
        // the side padding from the measured width.
        setPadding(dimen16dp, dimen16dp, dimen16dp, 0)
        enableShadow = false
        enableBackground = false
        writeButton.applyStateListAnimator(null)
        writeButton.text = resStorage.getString(StringResources.chat_notifications_write)
        writeButton.typeface = getUbuntuMediumTypeface(context)
        callButton.applyStateListAnimator(null)
        callButton.text = resStorage.getString(StringResources.ad_page_call_button)
        callButton.typeface = getUbuntuMediumTypeface(context)
        addView(writeButton, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DimensionUtils.dpToPxInt(40)))
        addView(callButton, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DimensionUtils.dpToPxInt(40)))
    }

    /**
     * Declares no overlapping content, so alpha changes need no offscreen layer.
     */
    override fun hasOverlappingRendering() = false
}
