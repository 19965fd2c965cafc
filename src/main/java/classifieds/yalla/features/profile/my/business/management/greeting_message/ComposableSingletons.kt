/*
 * Supplies greeting message list items as reusable composable lambdas: a full-width divider, and a
 * tip on a divider-coloured background followed by a checked example block whose content is
 * lambda-2. The item lambdas need a LazyItemScope receiver, so they can only be called inside lazy
 * list item content.
 */
package classifieds.yalla.features.profile.my.business.management.greeting_message

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import classifieds.yalla.features.profile.my.edit_v2.widget.exampleBlock
import classifieds.yalla.features.profile.my.edit_v2.widget.renderExampleBlock
import classifieds.yalla.shared.compose.widgets.divider
import com.lalafo.R
import androidx.compose.ui.res.stringResource

internal object `ComposableSingletons$GreetingMessageControllerKt` {

    /**
     * fillMaxWidth stretches the divider across the item's whole width.
     */
    val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        divider(Modifier.fillMaxWidth())
    }

    /**
     * Content for the example block in lambda-3; it runs with the BoxScope receiver that the content
     * parameter of exampleBlock expects.
     */
    val `lambda-2`: @Composable BoxScope.() -> Unit = {
        renderExampleBlock()
    }

    /**
     * Emits the tip Box first and the example block second, both as direct children of the item.
     */
    val `lambda-3`: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.background(colorResource(R.color.themed_divider)),
            contentAlignment = Alignment.m
        ) {
            // The 16 dp side padding and 24 dp top and bottom padding sit inside the Box, so the
            // Box's themed background extends past the text by those amounts.
            Text(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 24.dp,
                    end = 16.dp,
                    bottom = 24.dp
                ),
                style = MaterialTheme.typography.b,
                color = colorResource(R.color.secondary_text),
                text = stringResource(com.lalafo.R.string.profile_management__greeting_messages_tip),
                textAlign = TextAlign.a
            )
        }
        exampleBlock(isChecked = true, alignment = Alignment.e, content = `lambda-2`)
    }
}
