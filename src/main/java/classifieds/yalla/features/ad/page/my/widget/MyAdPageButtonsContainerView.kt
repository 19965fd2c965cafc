/*
 * Holds four styled buttons: delete, activate, promotion and deactivate. All are created GONE so
 * callers decide which show, and the visible ones are laid out in one row under the top padding
 * plus the panel shadow. Measuring treats delete with activate, and promotion with deactivate, as
 * pairs. When both of a pair are visible, each gets half the available width minus a 16dp gap;
 * otherwise the visible one takes the full width. setButtonStyle only rewrites the promotion
 * button's label.
 */
package classifieds.yalla.features.ad.page.my.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.Button
import classifieds.yalla.shared.animateTransition
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.setStateListAnimatorCompat
import classifieds.yalla.shared.widgets.ButtonPanelView
import analytics.events.AttrIds
import app.resources4.StringResources

@SuppressLint("ViewConstructor")
class MyAdPageButtonsContainerView(context: Context, private val resStorage: LocalizedResources) : ButtonPanelView(context) {
    private val dimen16dp = 16.dpToPxInt()
    val promotionButton: Button
    val deactivateButton: Button
    val deleteButton: Button
    val activateButton: Button

    init {
        animateTransition()
        promotionButton = Button(context, null, AttrIds.lalafoRoundBlueButtonStyle).apply {
            // Passing null clears any state-list animator the button style would apply.
            setStateListAnimatorCompat(null)
            text = resStorage.getString(StringResources.ppv_campaign_promote_btn)
            typeface = getUbuntuMediumTypeface(context)
            visibility = GONE
        }
        deactivateButton = Button(context, null, AttrIds.lalafoRoundGreenCornerButtonStyle).apply {
            setStateListAnimatorCompat(null)
            text = resStorage.getString(StringResources.deactivate)
            typeface = getUbuntuMediumTypeface(context)
            visibility = GONE
        }
        deleteButton = Button(context, null, AttrIds.lalafoRoundPinkCornerButtonStyle).apply {
            setStateListAnimatorCompat(null)
            text = resStorage.getString(StringResources.all_delete)
            typeface = getUbuntuMediumTypeface(context)
            visibility = GONE
        }
        activateButton = Button(context, null, AttrIds.submitButtonStyle).apply {
            setStateListAnimatorCompat(null)
            text = resStorage.getString(StringResources.promo_code_button)
            typeface = getUbuntuMediumTypeface(context)
            visibility = GONE
        }
        // ViewGroups skip onDraw by default; this turns it back on for drawing done by the panel.
        setWillNotDraw(false)
        // There is no bottom padding, and onLayout adds shadowHeight below the 16dp top padding.
        setPadding(dimen16dp, dimen16dp, dimen16dp, 0)
        // Every button gets a fixed 48dp height, which onMeasure enforces as an exact spec. The
        // addView order only sets child order; positions come from onLayout.
        addView(deleteButton, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 48.dpToPxInt()))
        addView(activateButton, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 48.dpToPxInt()))
        addView(promotionButton, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 48.dpToPxInt()))
        addView(deactivateButton, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 48.dpToPxInt()))
    }

    override fun hasOverlappingRendering(): Boolean = false

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Every visible button shares this top offset, so the panel is a single row.
        val offsetY = paddingTop + shadowHeight
        var offsetX = paddingLeft
        if (deleteButton.visibility != GONE) {
            deleteButton.layout(offsetX, offsetY, offsetX + deleteButton.measuredWidth, offsetY + deleteButton.measuredHeight)
            // offsetX moves right only after delete and deactivate. This puts activate right after
            // delete and promotion right after deactivate: with 156px buttons, delete sits at 16
            // and activate at 16 + 156 + 16 = 188.
            offsetX += deleteButton.measuredWidth + dimen16dp
        }
        if (activateButton.visibility != GONE) {
            activateButton.layout(offsetX, offsetY, offsetX + activateButton.measuredWidth, offsetY + activateButton.measuredHeight)
        }
        if (deactivateButton.visibility != GONE) {
            deactivateButton.layout(offsetX, offsetY, offsetX + deactivateButton.measuredWidth, offsetY + deactivateButton.measuredHeight)
            offsetX += deactivateButton.measuredWidth + dimen16dp
        }
        if (promotionButton.visibility != GONE) {
            promotionButton.layout(offsetX, offsetY, offsetX + promotionButton.measuredWidth, offsetY + promotionButton.measuredHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The panel's own measured size comes from ButtonPanelView; this override only remeasures
        // the children with exact sizes afterwards.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Example: a 360px spec with 16px side padding leaves 328px. Two visible buttons of a pair
        // get (328 - 16) / 2 = 156 each, and a lone one gets 328.
        val measureWidthAvailable = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var recommendButtonWidth = calculateButtonWidth(deleteButton, activateButton, measureWidthAvailable)
        if (deleteButton.visibility != GONE) {
            deleteButton.measure(MeasureSpec.makeMeasureSpec(recommendButtonWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(deleteButton.layoutParams.height, MeasureSpec.EXACTLY))
        }
        if (activateButton.visibility != GONE) {
            activateButton.measure(MeasureSpec.makeMeasureSpec(recommendButtonWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(activateButton.layoutParams.height, MeasureSpec.EXACTLY))
        }
        // The second pair is sized on its own, so one pair can be split while the other spans the
        // full width.
        recommendButtonWidth = calculateButtonWidth(promotionButton, deactivateButton, measureWidthAvailable)
        if (promotionButton.visibility != GONE) {
            promotionButton.measure(MeasureSpec.makeMeasureSpec(recommendButtonWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(promotionButton.layoutParams.height, MeasureSpec.EXACTLY))
        }
        if (deactivateButton.visibility != GONE) {
            deactivateButton.measure(MeasureSpec.makeMeasureSpec(recommendButtonWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(deactivateButton.layoutParams.height, MeasureSpec.EXACTLY))
        }
    }

    private fun calculateButtonWidth(button: Button, button2: Button, measureWidthAvailable: Int): Int {
        // Only GONE counts as hidden; an INVISIBLE button still takes half the width.
        return if (button.visibility != GONE && button2.visibility != GONE) {
            (measureWidthAvailable - dimen16dp) / 2
        } else {
            measureWidthAvailable
        }
    }

    /**
     * An active PPV campaign wins over the experiment flag. With neither set, the label returns to
     * the promote text it had on creation.
     */
    fun setButtonStyle(isPpvActive: Boolean = false, isActiveButton11Experiment: Boolean) {
        promotionButton.text = when {
            isPpvActive -> resStorage.getString(StringResources.ppv_campaign_change_budget)
            isActiveButton11Experiment -> resStorage.getString(StringResources.promo_code_button)
            else -> resStorage.getString(StringResources.ppv_campaign_promote_btn)
        }
    }

}
