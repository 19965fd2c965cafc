/*
 * Renders one category choice as a fixed-height checkable text row and reports taps through the
 * constructor callback. inflate builds and styles the CheckableValueView and keeps it in view, and
 * render copies the bound PostingCategoryVM's text and selection into it. The click handler hands
 * a PostingCategoryVM back to the caller. The row never toggles itself, so its check mark only
 * changes when new content is rendered.
 */
package classifieds.yalla.features.ad.postingv2.params.renders

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.ad.postingv2.categories.PostingCategoryVM
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.loadThemeDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setBackgroundCompat
import classifieds.yalla.shared.spToPxFloat
import classifieds.yalla.shared.spToPxInt
import classifieds.yalla.shared.widgets.CheckableValueView
import app.resources2.ColorIds
import app.renderer.BaseRenderer

class CategoryRender(private val onItemClickListener: (PostingCategoryVM) -> Unit) : BaseRenderer<Any>() {

    /**
     * Assigned only in inflate, so render must not run before inflate or the lateinit access
     * throws.
     */
    private lateinit var view: CheckableValueView

    override fun hookListeners(rootView: View) {
        rootView.setOnClickListener {
            if (isAdapterPositionValid) {
                // Clicks are dropped unless isAdapterPositionValid is true; the callback gets
                // PostingCategoryVM.create applied to the bound item with true.
                onItemClickListener.invoke(PostingCategoryVM.create(content as PostingCategoryVM, true))
            }
        }
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        val context = parent.context
        val view = CheckableValueView(context)
        view.checkDrawable.withCheck(true)
        view.checkDrawable.setRightMargin(28.dpToPxInt())
        view.checkDrawable.setWidth(28.dpToPxInt())
        view.setTextSize(17.spToPxInt())
        view.setLineHeight(25f.spToPxFloat())
        view.setTypeface(view.context.getUbuntuRegularTypeface())
        view.setTextColor(view.context.resolveColor(ColorIds.primary_text))
        view.setEllipsize(TextUtils.TruncateAt.END)
        view.setBackgroundCompat(view.context.loadThemeDrawable(androidx.appcompat.R.attr.selectableItemBackground))
        view.setPadding(16.dpToPxInt(), 0, 16.dpToPxInt(), 0)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 52.dpToPxInt())
        this.view = view
        return view
    }

    override fun render() {
        view.setText((content as PostingCategoryVM).valueForUi)
        view.isChecked = (content as PostingCategoryVM).isSelected
    }

}
