/*
 * Renders a feed parameter as a Compose button inside a view-based renderer. inflate creates the
 * ComposeView, and it must run before render, which sets its content. Subclasses write text,
 * placeholder, arrow and selection values into the state flows, and the collected states recompose
 * the button without calling render again. Subclasses also supply the click actions.
 */
package classifieds.yalla.shared.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import app.renderer.BaseRenderer
import classifieds.yalla.shared.compose.theme.AppTheme
import classifieds.yalla.shared.compose.widgets.ClassifiedButton
import kotlinx.coroutines.flow.MutableStateFlow

abstract class BaseFeedParamRenderer : BaseRenderer<Any>() {

    /**
     * This is lateinit and assigned only in inflate, so calling render first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: ComposeView

    protected val text: MutableStateFlow<String?> = MutableStateFlow(null)
    /**
     * Text starts as null and the placeholder starts empty until a subclass sets them.
     */
    protected val placeholder: MutableStateFlow<String?> = MutableStateFlow("")
    protected val arrowVisibility = MutableStateFlow(true)
    protected val selected: MutableStateFlow<Boolean> = MutableStateFlow(false)

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        view = ComposeView(parent.context).apply {
            setLayoutParams(
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }
        return view
    }

    /**
     * This returns the handler itself. It is invoked while composing, so it is evaluated again on
     * each recomposition.
     */
    protected abstract fun onClick(): () -> Unit

    protected open fun onLongClick(): () -> Unit = {}

    override fun render() {
        // Each render call replaces the whole composition of this view.
        view.setContent {
            AppTheme {
                val currentText by text.collectAsState()
                val currentPlaceholder by placeholder.collectAsState()
                val isArrowVisible by arrowVisibility.collectAsState()
                val isParamSelected by selected.collectAsState()

                // isSelected comes from the text, not from the selected flow. For example, null or
                // "" gives false and "Cars" gives true. The arrow reuses the long-click handler.
                ClassifiedButton(
                    onClick = onClick(),
                    onLongClick = onLongClick(),
                    onArrowClick = onLongClick(),
                    text = currentText,
                    placeholderText = currentPlaceholder,
                    arrowVisibility = isArrowVisible,
                    isSelected = currentText.isNullOrEmpty().not(),
                    selected = isParamSelected,
                    textStyle = MaterialTheme.typography.h2
                )
            }
        }
    }
}
