/*
 * Renders the profile feed's search field as a ComposeView of fixed size. On bind it sets themed
 * content built by SearchInputContent, which reads content and reports through listener and
 * changes. All three fields must therefore be set before binding.
 */
package profile.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import classifieds.yalla.features.profile.filter.models.ProfileFeedFilterSearchVM
import classifieds.yalla.shared.DimensionUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import app.renderer.BaseViewRenderer
import classifieds.yalla.shared.compose.theme.AppTheme

abstract class ProfileFeedSearchRenderer : BaseViewRenderer() {

        @set:JvmSynthetic
        lateinit var content: ProfileFeedFilterSearchVM
        @set:JvmSynthetic
        lateinit var listener: OnSearchChangedListener
        @set:JvmSynthetic
        lateinit var changes: MutableSharedFlow<ProfileFeedFilterSearchVM>

        override fun onBindViews(view: View) {
            bindContent(view as ComposeView)
        }

        override fun createView(inflater: LayoutInflater, parent: ViewGroup): ComposeView {
            val view = ComposeView(parent.context)
            // A 140 by 36 dp size is turned into pixels at creation, so the field does not grow
            // with its query.
            view.layoutParams = ViewGroup.LayoutParams(DimensionUtils.dpToPxInt(140), DimensionUtils.dpToPxInt(36))
            return view
        }

    open fun bindContent(view: ComposeView) {
         // Calling setContent on the same view replaces whatever a previous bind composed.
         view.setContent {
                AppTheme {
                    SearchInputContent(this).render()
                }
            }
        }

    override fun getViewType(): Int = 273

    interface OnSearchChangedListener {
        fun onSearchChanged(search: ProfileFeedFilterSearchVM)
    }
}
