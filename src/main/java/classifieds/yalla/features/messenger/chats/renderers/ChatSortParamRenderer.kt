/*
 * Shows one chat sort option as a green outlined chip and reports a tap on it to
 * Listener.onSortSelected. The chip's label is the selected value's name when a value is selected,
 * otherwise the option's own name.
 */
package classifieds.yalla.features.messenger.chats.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import classifieds.yalla.features.messenger.chats.models.ChatSortParamVM
import app.renderer.BaseViewRenderer
import classifieds.yalla.shared.compose.theme.AppTheme
import classifieds.yalla.shared.compose.widgets.ChipsGreenOutlinedButton

abstract class ChatSortParamRenderer(val listener: Listener) :
    BaseViewRenderer() {

    lateinit var content: ChatSortParamVM

    /**
     * Wrap-content sizing makes the chip only as large as its label.
     */
    override fun createView(inflater: LayoutInflater, parent: ViewGroup) =
        ComposeView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

    /**
     * The cast holds because createView always builds a ComposeView.
     */
    override fun onBindViews(view: View) = render(view as ComposeView)

    open fun render(view: ComposeView) {
        view.setContent {
            AppTheme {
                val param = content
                // If hasSelectedValue() is true but selectedValue is null, the label is null.
                val chipName =
                    if (param.hasSelectedValue()) param.selectedValue?.name else param.name
                ChipsGreenOutlinedButton(
                    onClick = { listener.onSortSelected(content) },
                    text = chipName
                )
            }
        }
    }

    interface Listener {

        fun onSortSelected(sortParam: ChatSortParamVM)
    }

    /**
     * Row type id, distinct from the type chip's 287.
     */
    override fun getViewType() = 288
}
