/*
 * Renders a landing block as a Compose view inside the view-renderer framework. createView builds
 * a bare ComposeView, onViewCreated passes it to render, and render sets Compose content from the
 * injected content and bbUtils. Three localized strings are each colorized with a different color
 * id before they reach PolandLandingUI, and user actions are forwarded to the optional Callback.
 */
package classifieds.yalla.features.feed.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import androidx.compose.ui.platform.ComposeView
import classifieds.yalla.features.feed.LandingPolandContent
import classifieds.yalla.features.home.widgets.PolandLandingUI
import classifieds.yalla.features.payment.dpf.v2.utils.BBUtils
import app.renderer.BaseViewRenderer
import classifieds.yalla.shared.compose.theme.AppTheme
import com.lalafo.R.color as ColorIds
import localization.StringResources
import com.lalafo.R.string as StringIds

abstract class LandingPolandRenderer : BaseViewRenderer() {
    /**
     * Both lateinit fields must be assigned before onViewCreated runs, because reading either one
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var content: LandingPolandContent
    lateinit var bbUtils: BBUtils
    /**
     * When this is null, the lambdas passed to the UI still run but do nothing, so user actions
     * are dropped.
     */
    var callback: Callback? = null
    override fun onViewCreated(view: View) {
        // The cast holds because createView returns a ComposeView.
        render(view as ComposeView)
    }

    /**
     * The inflater is not used; the view fills the parent's width and sizes its height to its
     * content.
     */
    override fun createView(inflater: LayoutInflater, parent: ViewGroup): ComposeView {
        return ComposeView(parent.context).also {
            it.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }
    }

    override fun getViewType(): Int = 292

    open fun render(view: ComposeView) {
        view.setContent {
            AppTheme {
                PolandLandingUI(
                    description = bbUtils.colorize(
                        StringResources.getString(StringIds.landing_poland__description), ColorIds.accent
                    ),
                    whyTargetedAid = bbUtils.colorize(
                        StringResources.getString(StringIds.landing_poland__why_targeted_aid_matters), ColorIds.blue
                    ),
                    thisHard = bbUtils.colorize(
                        StringResources.getString(StringIds.landing_poland__this_is_hard_for_retirees), ColorIds.purple
                    ),
                    isExpanded = content.isExpanded,
                    onPrimaryAction = { callback?.onPrimaryAction() },
                    onSecondaryAction = { callback?.onSecondaryAction() },
                    onCheckedChange = { callback?.onCheckedChange(it) },
                )
            }
        }
    }

    interface Callback {
        fun onPrimaryAction()
        fun onSecondaryAction()
        fun onCheckedChange(isChecked: Boolean)
    }
}
