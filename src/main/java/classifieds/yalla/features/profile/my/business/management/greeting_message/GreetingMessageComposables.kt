/*
 * Holds reusable Compose content lambdas for the greeting-message list. A full-width divider and a
 * tip row serve as lazy list item content, and a separate lambda fills the example block. The tip
 * row is a column: centred tip text on the themed divider background, then ExampleBlockOld with
 * exampleBlock as its content.
 */
package classifieds.yalla.features.profile.my.business.management.greeting_message

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import classifieds.yalla.shared.compose.widgets.Divider
import app.resources2.ColorIds
import examples.ExampleAutoReplyUI
import examples.ExampleBlockOld
import com.lalafo.R.string as StringResources

object GreetingMessageComposables {

    /**
     * The LazyItemScope receiver lets this lambda be passed directly as an item's content in a
     * lazy list.
     */
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Divider(
            modifier = Modifier.fillMaxWidth(),
        )
    }

    /**
     * The BoxScope receiver matches the content parameter it is passed to in tipItem.
     */
    val exampleBlock: @Composable BoxScope.() -> Unit = {
        ExampleAutoReplyUI()
    }

    val tipItem: @Composable LazyItemScope.() -> Unit = {
        Column {
        Box(
            modifier = Modifier
                .background(colorResource(id = ColorIds.themed_divider)),
        ) {
            // The padding is inside the coloured Box, so the background extends 16dp beside and
            // 24dp above and below the text.
            Text(
                text = stringResource(StringResources.profile_management__greeting_messages_tip),
                modifier = Modifier.padding(
                    horizontal = Dp(16f),
                    vertical = Dp(24f)
                ),
                color = colorResource(id = ColorIds.secondary_text),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body2,
            )
        }
        // Example block is placed below the tip box, not inside it
        ExampleBlockOld(Modifier, true, Alignment.Center, exampleBlock)
        }
    }
}
