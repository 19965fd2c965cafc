/*
 * Builds the "apply with CV" action as a RecyclerButtonContainerView holding a single
 * ImageTextProgressButton. All setup happens in init. The icon is wrapped in a state list built by
 * StateDrawables, the label comes from localized resources, and the button gets a rounded pink
 * background with 8dp horizontal padding and no state list animator. The finished button is stored
 * in the inherited button property and added with the container's maxButtonWidth as its width and
 * a 40dp height.
 */
package classifieds.yalla.features.ad.page.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import app.resources2.DrawableIds
import app.resources4.StringResources
import classifieds.yalla.shared.setBackgroundRes
import classifieds.yalla.shared.applyStateListAnimator
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.widgets.ImageTextProgressButton
import classifieds.yalla.shared.widgets.RecyclerButtonContainerView
import classifieds.yalla.shared.widgets.StateDrawables

@SuppressLint("ViewConstructor")
class AdPageApplyCVView(context: Context, private val resStorage: LocalizedResources) :
    RecyclerButtonContainerView<ImageTextProgressButton>(context) {

    init {
        val button = ImageTextProgressButton(context)
        val icDrawable = StateDrawables()
        icDrawable.onIcon(loadDrawable(context, DrawableIds.ic_apply_cv_btn))
        // StateDrawables turns the single icon into a state list drawable before the button
        // receives it.
        button.setIcon(icDrawable.createStateList())
        button.textViewCell.setText(resStorage.getString(StringResources.cv_apply_job_long))
        // Passing null removes the press elevation animation, so only the background selector
        // reacts to touch.
        button.applyStateListAnimator(null)
        button.setBackgroundRes(DrawableIds.round_pink_btn_selector)
        button.setPadding(context.dpToPx(8f), 0, context.dpToPx(8f), 0)
        // Assigned before addView, so the inherited property and the child view are the same
        // instance.
        this.button = button
        addView(this.button, ViewGroup.LayoutParams(maxButtonWidth, context.dpToPx(40f)))
    }
}
