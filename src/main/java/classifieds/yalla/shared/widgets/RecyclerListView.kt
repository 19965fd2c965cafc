/*
 * A RecyclerView that reports no overlapping rendering, so alpha changes can be drawn without an
 * offscreen layer.
 */
package classifieds.yalla.shared.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class RecyclerListView : RecyclerView {
    constructor(context: Context): super(context) {
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
    }

    override fun hasOverlappingRendering(): Boolean = false
}
