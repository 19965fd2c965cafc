/*
 * Supplies a renderer base whose view is a full-width, content-height ComposeView, and inflate
 * must run before render, since render fills the view stored there with the subclass's composable
 * wrapped in AppScaffold.
 */
package classifieds.yalla.shared

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.renderer.BaseRenderer
import classifieds.yalla.design_system.design.compose.AppScaffold

/**
 * Basic [BaseRenderer] implementation that wraps Compose
 */
abstract class SimpleComposeViewRenderer : BaseRenderer<Any>() {

    /**
     * Set only by inflate, and reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var view: ComposeView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View =
        ComposeView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            view = this
        }

    override fun render() = view.setContent {
        AppScaffold {
            RenderCompose()
        }
    }

    @Composable
    abstract fun RenderCompose()

}
