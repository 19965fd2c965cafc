/*
 * Shows one chat type filter as a wrap-content filter button. The label is the selected value's
 * name when one is selected, or the filter's own name otherwise. The host assigns content, then
 * onBindViews passes the ComposeView from createView to render, and each tap hands content to the
 * listener.
 */
package app.chat.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.theme2.AppTheme
import app.renderer.BaseViewRenderer
import classifieds.yalla.features.messenger.chats.models.ChatTypeParamVM
import classifieds.yalla.shared.compose.widgets.filterButton

abstract class ChatTypeParamRenderer(val listener: ChatTypeParamListener) : BaseViewRenderer() {
    /**
     * This field is lateinit and must be set before onBindViews; the click handler reads it when
     * tapped.
     */
    lateinit var content: ChatTypeParamVM

    override fun onBindViews(parent: View) {
        // The cast holds because createView always returns a ComposeView.
        render(parent as ComposeView)
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): ComposeView {
        return ComposeView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * Type id 287 keeps these buttons apart from sort filters (288) and chat rows (14).
     */
    override fun getViewType(): Int = 287

    open fun render(view: ComposeView) {
        view.setContent {
            AppTheme() {
                // When hasSelectedValue is true but selectedValue is null, the text passed is null
                // rather than content.name.
                filterButton(
                    text = if (content.hasSelectedValue()) content.selectedValue?.name else content.name,
                    onClick = {
                        listener.onTypeParamSelected(content)
                    }
                )
            }
        }
    }

    interface ChatTypeParamListener {
        fun onTypeParamSelected(typeParam: ChatTypeParamVM)
    }

}
