/*
 * A text view that reports no overlapping rendering, so alpha changes can skip an offscreen
 * buffer.
 */
package classifieds.yalla.features.ad.page.my.edit.widget

import android.content.Context
import com.google.android.material.textview.MaterialTextView

class FeaturesViewTitleView(context: Context) : MaterialTextView(context) {

    override fun hasOverlappingRendering(): Boolean = false
}
