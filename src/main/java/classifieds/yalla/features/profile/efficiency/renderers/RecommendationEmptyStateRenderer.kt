/*
 * Shows a fixed-height empty-state block for the recommendations list and forwards taps on its
 * action button to the listener together with the current state. The action button's visibility
 * and label follow the bound ContentState on every render. The inflate step stores the created
 * EmptyView in the lateinit field that the other overrides use, so it has to run before them.
 */
package classifieds.yalla.features.profile.efficiency.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.renderer.BaseRenderer
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.widgets.EmptyView
import classifieds.yalla.translations.data.local.ResourceStorage
import model.ContentState
import com.lalafo.R.color as ColorRes
import com.lalafo.R.string as StringRes

class RecommendationEmptyStateRenderer(private val listener: Listener, private val resStorage: ResourceStorage) : BaseRenderer<ContentState>() {

    private lateinit var view: EmptyView
    /**
     * The click lambda reads the view field, so this must run after inflate or the lateinit access
     * throws.
     */
    override fun hookListeners(rootView: View) {
        view.onActionClickListener = {
            if (isAdapterPositionValid) {
                listener.onActionClick(content)
            }
        }
    }

    override fun render() {
        super.render()
        // The button is shown for an error or for having no ads, and hidden otherwise.
        if (content.isError || content.hasNoAds) {
            view.setActionButtonVisibility(true)
        } else {
            view.setActionButtonVisibility(false)
        }
        when {
            content.isError -> {
                view.setActionButtonText(resStorage.getString(StringRes.all_retry))
            }
            content.hasNoAds -> {
                view.setActionButtonText(resStorage.getString(StringRes.profile_analytics__place_ad))
            }
        }
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup) = EmptyView(parent.context).apply {
        setMode(EmptyView.Mode.SMALL)
        message = resStorage.getString(StringRes.profile_analytics__no_recommendations_available)
        // The height is a fixed 175 dp, so long messages are not given more room.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 175.dp)
        setActionButtonText(resStorage.getString(StringRes.all_retry))
        setActionButtonVisibility(false)
        setBackgroundColor(context.getColorCompat(ColorRes.themed_recommendation_step_background))
    }.also {
        view = it
    }

    interface Listener {
        fun onActionClick(state: ContentState)
    }
}
