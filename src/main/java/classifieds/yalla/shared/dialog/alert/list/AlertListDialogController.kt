/*
 * Shows a dialog with a vertical list of single-line text rows, one for each cell in the bundle,
 * and reports the tapped cell to the presenter. inflateDialogView creates the empty container and
 * onBindDialogView fills it. Inflation must therefore come first, since it is the only place the
 * lateinit layout field is set. Each row keeps its cell as the view tag, and a tap dismisses the
 * dialog before passing that cell to the presenter's onCellSelected. setupPresenter hands the same
 * bundle to the presenter.
 */
package classifieds.yalla.shared.dialog.alert.list

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.lalafo.R.attr as AppAttrs
import classifieds.yalla.shared.dialog.alert.BaseDialogController
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.loadThemeDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setBackgroundDrawable
import dialog.alertlist.AlertListDialogPresenter
import app.resources2.ColorIds

class AlertListDialogController(
        presenter: AlertListDialogPresenter,
        private val bundle: AlertListDialogBundle) : BaseDialogController(presenter, bundle) {

    private companion object {
        /**
         * Dismisses before notifying the presenter. The cast works only because every row's tag is
         * set to its AlertListDialogCell in onBindDialogView.
         */
        fun onCellClick(controller: AlertListDialogController, view: View) {
            controller.dismiss()
            (controller.presenter as AlertListDialogPresenter).onCellSelected(view.tag as AlertListDialogCell)
        }
    }

    private lateinit var layout: LinearLayout

    override fun inflateDialogView(inflater: LayoutInflater, savedViewState: Bundle?): View {
        val context: Context = inflater.context
        layout = object : LinearLayout(context) {
            // Returning false tells the framework it may apply alpha to this view without an
            // offscreen layer.
            override fun hasOverlappingRendering(): Boolean {
                return false
            }
        }.apply {
            fitsSystemWindows = true
            setBackgroundDrawable(this, shadowDrawable)
            // The extra 16dp goes on the top and bottom only, on top of the background insets; the
            // sides get just the insets.
            val padding: Int = context.dpToPx(16f)
            setPadding(backgroundPaddings.left,
                    backgroundPaddings.top + padding,
                    backgroundPaddings.right,
                    backgroundPaddings.bottom + padding)
            layoutParams = ViewGroup.MarginLayoutParams(maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            orientation = LinearLayout.VERTICAL
        }
        return layout
    }

    override fun onBindDialogView(view: View, savedViewState: Bundle?) {
        super.onBindDialogView(view, savedViewState)
        bundle.items.forEach {
            // Each row fills the width and is 48dp tall, with its text centred vertically and 16dp
            // of side padding.
            layout.addView(TextView(view.context).apply {
                setBackgroundDrawable(this, view.context.loadThemeDrawable(AppAttrs.selectableItemBackground))
                setSingleLine(true)
                typeface = view.context.getUbuntuRegularTypeface()
                setTextColor(view.context.resolveColor(ColorIds.primary_text))
                textSize = 16f
                text = it.title
                // The tag is how onCellClick recovers which cell was tapped.
                tag = it
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
                val padding: Int = view.context.dpToPx(16f)
                setPadding(padding, 0, padding, 0)
                setOnClickListener {
                    onCellClick(this@AlertListDialogController, it)
                }
            }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, view.context.dpToPx(48f)))
        }
    }

    override fun setupPresenter() {
        (presenter as AlertListDialogPresenter).setBundle(bundle)
    }

}
