/*
 * Shows one chosen parameter value as text in a list row inflated from view_param_item2. It has no
 * listeners, and the text comes from content.valueForUi.
 */
package classifieds.yalla.features.ad.postingv2.params.renders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import classifieds.yalla.features.ad.postingv2.params.models.SelectedValue
import app.renderer.Renderer
import com.lalafo.R

class SelectedValueRender : Renderer<SelectedValue>() {
    private lateinit var paramTv: TextView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(R.layout.view_param_item2, parent, false)
    }

    override fun setUpView(rootView: View) {
        // The TextView is marked activated once at setup, so any state-based drawables always show
        // their activated look.
        paramTv = rootView.findViewById<TextView>(R.id.param).apply {
            isActivated = true
        }
    }

    override fun hookListeners(rootView: View) {
    }

    override fun render() {
        paramTv.text = content.valueForUi()
    }
}
