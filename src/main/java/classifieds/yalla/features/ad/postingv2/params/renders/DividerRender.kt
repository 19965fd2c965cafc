/*
 * Renders a static divider row: inflate supplies the view_divider layout without attaching it to
 * the parent, and the other hooks stay empty because nothing is bound.
 */
package classifieds.yalla.features.ad.postingv2.params.renders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.renderer.Renderer
import analytics.events.Layouts

class DividerRender : Renderer<Any>() {

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(Layouts.view_divider, parent, false)
    }

    override fun hookListeners(rootView: View) {

    }

    override fun render() {

    }

    override fun setUpView(rootView: View) {

    }

}
