/*
 * Renders a full-width list row holding one themed clear-filters button, built with Compose inside
 * a view-based renderer. createView makes an empty ComposeView with full-span, wrap-content layout
 * params. onBindViews then calls render, which sets the content and routes clicks to listener.
 * Subclasses supply the rest of the renderer and may override render.
 */
package classifieds.yalla.features.profile.filter.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import classifieds.yalla.features.profile.filter.models.ProfileFeedClearFilterParamVM
import classifieds.yalla.shared.compose.widgets.ToolbarTextButton
import pagination.createFullSpanLayoutParams
import app.renderer.BaseViewRenderer
import com.lalafo.R.string as StringResources
import androidx.compose.ui.res.stringResource
import classifieds.yalla.shared.compose.theme.AppTheme

abstract class ProfileFeedClearFilterRenderer : BaseViewRenderer() {

    /**
     * This fixed view type distinguishes this row from the other item types in the same list.
     */
    override fun getViewType(): Int =
        296

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): ComposeView {
        val view = ComposeView(parent.context)
        view.layoutParams = createFullSpanLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    /**
     * The cast holds because createView always returns a ComposeView.
     */
    override fun onBindViews(view: View) =
        render(view as ComposeView)

    open fun render(view: ComposeView) {
        view.setContent {
            AppTheme {
                ToolbarTextButton(
                    onClick = listener::onClearFilterButtonClick,
                    text = stringResource(StringResources.profile_feed__clear_filters)
                )
            }
        }
    }

    interface ClearFilterListener {
        fun onClearFilterButtonClick()
    }

    lateinit var param: ProfileFeedClearFilterParamVM

    @set:JvmSynthetic
    lateinit var listener: ClearFilterListener
}
