/*
 * Shows an editable ad description as Compose content inside a view-based renderer, with an
 * optional completion tip above the input field. inflate creates the ComposeView and render fills
 * it, so render needs inflate to have run first. Each edit updates local Compose state and emits
 * an updated DescriptionVm into descriptionChanges. Tip views, tip clicks and loss of focus are
 * reported to the delegate.
 */
package classifieds.yalla.features.ad.page.my.edit.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import app.renderer.BaseRenderer
import app.theme2.AppTheme
import classifieds.yalla.features.ad.page.SellerAdPageDelegate
import classifieds.yalla.features.ad.page.my.edit.models.DescriptionVm
import classifieds.yalla.features.ad.page.my.edit.widget.CompletionTip
import classifieds.yalla.features.ad.page.my.edit.widget.DescriptionInputText
import kotlinx.coroutines.flow.MutableSharedFlow

class EditDescriptionRenderer(
    private val delegate: SellerAdPageDelegate,
    private val descriptionChanges: MutableSharedFlow<DescriptionVm>,
) : BaseRenderer<DescriptionVm>() {
    /**
     * Set only in inflate; because the property is lateinit, reading it in render before inflate
     * throws.
     */
    private lateinit var composeView: ComposeView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        composeView = ComposeView(parent.context)
        return composeView
    }

    override fun render() {
        composeView.setContent {
            // Remembered so the same requester survives recompositions and stays tied to the
            // description field below.
            val descriptionFocusRequester = remember { FocusRequester() }
            val manager = LocalFocusManager.current
            AppTheme {
                // Seeded once from content; after that the field shows this local state, which
                // every keystroke overwrites.
                val description = remember { mutableStateOf(content.description) }
                val tipVisible = remember {
                    // True only when a tip exists and is not yet completed; a null tip or a
                    // completed one starts hidden.
                    mutableStateOf(content.tip?.isCompleted == false)
                }
                Column(Modifier.padding(start = 16.dp, end = 16.dp)) {
                    content.tip?.let {
                        if (tipVisible.value) {
                            // Keyed on Unit, so it runs each time the tip enters composition; if
                            // the tip hides and then reappears while typing, the view is tracked
                            // again.
                            LaunchedEffect(Unit) {
                                delegate.trackTipView("recommendation_description")
                            }
                            CompletionTip(it, onTipClick = {
                                delegate.trackTipClick("recommendation_description")
                            })
                            Spacer(Modifier.height(12.dp))
                        }
                    }

                    // The tip check compares the text length with minCount, or with 0 when
                    // minCount is null, so a null minCount hides the tip on the first edit. For
                    // example, with minCount 50, a 30-character text keeps the tip shown and emits
                    // isCompleted false, while 50 characters hide it and emit isCompleted true.
                    DescriptionInputText(
                        onInputChanged = {
                            // The tip stays visible while the text is shorter than the tip's minimum length
                            content.tip?.let { tip ->
                                tipVisible.value = it.length < tip.minCount ?: 0
                            }
                            description.value = it
                            descriptionChanges.tryEmit(
                                content.copy(
                                    description = it,
                                    tip = content.tip?.copy(isCompleted = !tipVisible.value)
                                )
                            )
                        },
                        value = description.value,
                        focusManager = manager,
                        focusRequester = descriptionFocusRequester,
                        onFocusChanged = { state ->
                            if (!state.hasFocus) {
                                // Runs only on focus loss; gaining focus does nothing here.
                                delegate.onDescriptionEditEnded()
                            }
                        },
                        maxLength = content.maxLength
                    )
                }
            }
        }
    }
}
