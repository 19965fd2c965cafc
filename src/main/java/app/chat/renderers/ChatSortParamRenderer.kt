/*
 * Shows one chat sort option as a wrap-content filter button. The label is the chosen value's name
 * once a value is selected, or the option's own name otherwise. The host sets content, then
 * onBindViews passes the ComposeView from createView to render, and each tap sends content to the
 * listener.
 */
package app.chat.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.theme2.AppTheme
import app.renderer.BaseViewRenderer
import classifieds.yalla.features.messenger.chats.models.ChatSortParamVM
import classifieds.yalla.shared.compose.widgets.filterButton

abstract class ChatSortParamRenderer(val listener: ChatSortParamListener) : BaseViewRenderer() {
    /**
     * This field is lateinit and must be set before onBindViews; the click handler reads it at tap
     * time.
     */
    lateinit var content: ChatSortParamVM

    override fun onBindViews(parent: View) {
        render(parent as ComposeView)
    }

    /**
     * Type id 288 separates these buttons from chat rows (14) and type filters (287).
     */
    override fun getViewType(): Int = 288

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): ComposeView {
        return ComposeView(parent.context).apply {
            // Wrap-content on both axes sizes the button to its label instead of stretching it
            // across the parent.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    open fun render(view: ComposeView) {
        view.setContent {
            AppTheme() {
                // The label falls back to content.name only when hasSelectedValue is false; a true
                // result with a null selectedValue passes null as the text.
                filterButton(
                    text = if (content.hasSelectedValue()) content.selectedValue?.name else content.name,
                    onClick = {
                        listener.onSortParamSelected(content)
                    }
                )
            }
        }
    }

    interface ChatSortParamListener {
        fun onSortParamSelected(sortParam: ChatSortParamVM)
    }
}
