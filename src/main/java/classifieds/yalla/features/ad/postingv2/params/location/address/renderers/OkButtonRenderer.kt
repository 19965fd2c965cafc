/*
 * Builds a list row holding a single OK button and forwards its clicks to the supplied Action.
 */
package classifieds.yalla.features.ad.postingv2.params.location.address.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import callbacks.Action
import classifieds.yalla.features.ad.postingv2.params.location.address.widgets.OkButtonView
import app.renderer.BaseRenderer
import classifieds.yalla.shared.dp

class OkButtonRenderer(private val clickListener: Action) : BaseRenderer<Any>() {

    /**
     * Assigned in inflate, and hookListeners reads it, so inflate must run first or the lateinit
     * access throws.
     */
    private lateinit var view: OkButtonView

    override fun hookListeners(rootView: View) {
        view.button.setOnClickListener {
            // Clicks reach the listener only while isAdapterPositionValid() is true; otherwise
            // they are ignored.
            if (isAdapterPositionValid())
                clickListener.invoke()
        }
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        val context = parent.context
        view = OkButtonView(context).apply {
            val h = dp(16)
            val v = dp(8)
            setPadding(h, v, h, v)
        }
        return view
    }
}
