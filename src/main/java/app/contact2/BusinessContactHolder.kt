/*
 * Renders one business contact row in a list. inflate builds a full-width BusinessContactView,
 * hookListeners attaches a click handler to it, and render shows the phone title. A click hands
 * the bound BusinessContactVM to ContactListener, but only while the adapter position is valid.
 * content is cast to BusinessContactVM, so this renderer must only be bound to items of that type.
 */
package app.contact2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.contact.BusinessContactVM
import pagination.createFullSpanLayoutParams
import app.renderer.BaseRenderer
import classifieds.yalla.features.profile.my.business.plan.widget.BusinessContactView
import classifieds.yalla.shared.data.storage.LocalizedResources

class BusinessContactHolder(
    private val listener: ContactListener,
    private val resStorage: LocalizedResources,
) : BaseRenderer<Any>() {

    interface ContactListener {
        fun onContactClick(item: BusinessContactVM)
    }

    /**
     * inflate sets this field, and hookListeners and render then read it, so inflate has to run
     * first or lateinit access throws.
     */
    private lateinit var view: BusinessContactView

    override fun hookListeners(rootView: View) {
        super.hookListeners(rootView)
        view.setOnClickListener { handleContactClick() }
    }

    private fun handleContactClick() {
        // If isAdapterPositionValid reports false, the click is dropped and nothing reaches the
        // listener.
        if (isAdapterPositionValid()) {
            listener.onContactClick(content as BusinessContactVM)
        }
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        view = BusinessContactView(parent.context, resStorage).apply {
            layoutParams = createFullSpanLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        return view
    }

    override fun render() {
        super.render()
        view.setText((content as BusinessContactVM).phoneTitle)
    }

}
