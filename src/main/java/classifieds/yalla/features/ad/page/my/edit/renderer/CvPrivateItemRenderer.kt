/*
 * Renders a full-width checkbox row for a CVSewingPrivateItem. A user toggle is written back into
 * the item and reported to SellerAdPageDelegate, and render restores the box from the item's
 * stored state.
 */
package classifieds.yalla.features.ad.page.my.edit.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import pagination.createFullSpanLayoutParams
import app.renderer.BaseRenderer
import classifieds.yalla.features.ad.page.CVSewingPrivateItem
import classifieds.yalla.features.ad.page.SellerAdPageDelegate
import classifieds.yalla.features.ad.page.my.edit.widget.CvPrivateView
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.widgets.CheckBox

class CvPrivateItemRenderer(val delegate: SellerAdPageDelegate, private val resStorage: LocalizedResources) : BaseRenderer<Any>() {

    private lateinit var view: CvPrivateView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        view = CvPrivateView(parent.context, resStorage)
        // Full-span params make the row cover every column of a multi-column parent.
        view.layoutParams = createFullSpanLayoutParams(MATCH_PARENT, WRAP_CONTENT)
        return view
    }

    override fun hookListeners(rootView: View) {
        view.checkBox.setOnCheckedChangeListener(object : CheckBox.CheckedChangeListener {
            override fun onCheckedChanged(buttonView: CheckBox, isChecked: Boolean) {
                // Changes are applied only while the base renderer reports a valid adapter
                // position, so a recycled view cannot write into another item.
                if (isAdapterPositionValid) {
                    (content as CVSewingPrivateItem).isChecked = isChecked
                    // The item is updated before the delegate is told, so a re-render triggered by
                    // the delegate already sees the new value.
                    delegate.onPostingInSewingCategoryChecked(isChecked)
                }
            }
        })
    }

    override fun render() {
        // State comes from the item, not from the reused view, so a recycled checkbox shows this
        // item's own value.
        view.checkBox.setChecked((content as CVSewingPrivateItem).isChecked)
    }
}
