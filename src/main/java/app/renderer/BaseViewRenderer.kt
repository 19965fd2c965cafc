/*
 * Adapts an Epoxy model to a create-then-bind lifecycle. buildView gets the view from the
 * subclass's createView and calls onViewCreated on it once. Each full bind runs onFirstBind and
 * then onBindViews. A payload bind skips onFirstBind and, by default, falls back to onBindViews.
 */
package app.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyModelWithView

abstract class BaseViewRenderer : EpoxyModelWithView<View>() {

    override fun bind(view: View) {
        super.bind(view)
        // This runs on every full bind, not only the first one.
        onFirstBind(view)
        onBindViews(view)
    }

    override fun bind(view: View, payloads: List<Any>) {
        super.bind(view, payloads)
        onBindViewsWithPayloads(view, payloads)
    }

    abstract fun createView(inflater: LayoutInflater, parent: ViewGroup): View

    open fun onFirstBind(view: View) {

    }

    open fun onBindViews(view: View) {

    }

    open fun onBindViewsWithPayloads(view: View, payloads: List<Any>) {
        onBindViews(view)
    }

    open fun onViewCreated(view: View) {

    }

    /**
     * Final, so every built view passes through createView and then onViewCreated.
     */
    final override fun buildView(parent: ViewGroup): View {
        val inflater = LayoutInflater.from(parent.context)
        val createdView = createView(inflater, parent)
        onViewCreated(createdView)
        return createdView
    }
}
