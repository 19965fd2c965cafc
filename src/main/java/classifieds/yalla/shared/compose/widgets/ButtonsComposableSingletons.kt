/*
 * Provides ready-made composable lambdas: label content for a back button, and galleries that show
 * the project's button widgets in fixed enabled and disabled states. Each lambda is a property of
 * a singleton object, so it is built once, and every caller that reads it gets that same instance.
 * The back-button lambda fills a row-scoped slot with a localized label. The gallery lambdas stack
 * submit, outlined and info-link buttons in padded columns. Every click handler is empty, and
 * every label is a literal that names its widget.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.resources2.ColorIds
import com.lalafo.R.string as StringIds

/**
 * A Kotlin object is initialized once, on first access, so every lambda below is created once and
 * then shared.
 */
object ButtonsComposableSingletons {
    /**
     * The RowScope receiver means this lambda can only be invoked inside a row-scoped content
     * slot. The string and color are resolved on each composition, so they follow the current
     * locale and resources. The 8dp end padding keeps a gap after the label.
     */
    val backButtonLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringIds.back),
            modifier = Modifier.padding(end = 8.dp),
            color = colorResource(ColorIds.primary_text),
            style = MaterialTheme.typography.button
        )
    }

    /**
     * Six identical options are emitted directly into the caller's layout with no wrapping
     * container, so the parent decides whether they stack or flow.
     */
    private val repeatedTextButtonsLambda: @Composable () -> Unit = {
        repeat(6) {
            // Every option is passed selected = false, so this gallery shows only the unselected
            // look.
            TextOptionButton(onClick = {}, text = "Text", selected = false)
        }
    }

    /**
     * The order is panel, pink pair, blue pair, then the info link. The spacing rule is 16dp
     * between the enabled and disabled copies of one variant and 32dp between variants.
     */
    private val submitButtonsLambda: @Composable () -> Unit = {
        Column(Modifier.padding(8.dp)) {
            // No modifier is passed, so the panel keeps its own default size, and only its enabled
            // state is shown.
            SubmitButtonPanel(onClick = {}, enabled = true, text = "SubmitButtonPanel")
            Spacer(modifier = Modifier.height(32.dp))

            // Every standalone button here gets a fixed 48dp height, so the enabled and disabled
            // copies of a variant are shown at the same size.
            SubmitPinkButton(
                onClick = {},
                modifier = Modifier.height(48.dp),
                enabled = true,
                iconText = "SubmitPinkButton"
            )
            Spacer(modifier = Modifier.height(16.dp))
            // This is the disabled copy of the button above, with the same height and label, so
            // only the enabled flag differs.
            SubmitPinkButton(
                onClick = {},
                modifier = Modifier.height(48.dp),
                enabled = false,
                iconText = "SubmitPinkButton"
            )
            Spacer(modifier = Modifier.height(32.dp))
            SubmitBlueButton(
                onClick = {},
                modifier = Modifier.height(48.dp),
                enabled = true,
                iconText = "SubmitBlueButton"
            )
            Spacer(modifier = Modifier.height(16.dp))
            SubmitBlueButton(
                onClick = {},
                modifier = Modifier.height(48.dp),
                enabled = false,
                iconText = "SubmitBlueButton"
            )
            Spacer(modifier = Modifier.height(32.dp))
            // This button gets a content description instead of visible text, and only its enabled
            // state is shown.
            InfoLinkButton(
                onClick = {},
                modifier = Modifier.height(48.dp),
                enabled = true,
                contentDescriptionText = "InfoLinkButton"
            )
        }
    }

    /**
     * This lambda renders the same widgets, states, order and spacing as submitButtonsLambda. The
     * only difference is the line layout of the panel call.
     */
    private val submitButtonsAltLambda: @Composable () -> Unit = {
        Column(Modifier.padding(8.dp)) {
            SubmitButtonPanel(
                onClick = {},
                enabled = true,
                text = "SubmitButtonPanel"
            )
            Spacer(modifier = Modifier.height(32.dp))

            SubmitPinkButton(
                onClick = {},
                modifier = Modifier.height(48.dp),
                enabled = true,
                iconText = "SubmitPinkButton"
            )
            Spacer(modifier = Modifier.height(16.dp))
            SubmitPinkButton(
                onClick = {},
                modifier = Modifier.height(48.dp),
                enabled = false,
                iconText = "SubmitPinkButton"
            )
            Spacer(modifier = Modifier.height(32.dp))
            SubmitBlueButton(
                onClick = {},
                modifier = Modifier.height(48.dp),
                enabled = true,
                iconText = "SubmitBlueButton"
            )
            Spacer(modifier = Modifier.height(16.dp))
            SubmitBlueButton(
                onClick = {},
                modifier = Modifier.height(48.dp),
                enabled = false,
                iconText = "SubmitBlueButton"
            )
            Spacer(modifier = Modifier.height(32.dp))
            InfoLinkButton(
                onClick = {},
                modifier = Modifier.height(48.dp),
                enabled = true,
                contentDescriptionText = "InfoLinkButton"
            )
        }
    }

    /**
     * Three outlined colors appear in order: blue, pink, then green. Each is enabled first and
     * then disabled, with 16dp inside a pair and 32dp between colors.
     */
    private val outlinedSubmitButtonsLambda: @Composable () -> Unit = {
        Column(Modifier.padding(8.dp)) {
            OutlinedBlueSubmitButton(
                onClick = {},
                modifier = Modifier.height(48.dp),
                enabled = true,
                iconText = "OutlinedBlueSubmitButton"
            )
            Spacer(modifier = Modifier.height(16.dp))
            OutlinedBlueSubmitButton(
                onClick = {},
                modifier = Modifier.height(48.dp),
                enabled = false,
                iconText = "OutlinedBlueSubmitButton"
            )
            Spacer(modifier = Modifier.height(32.dp))
            OutlinedPinkSubmitButton(
                onClick = {},
                modifier = Modifier.height(48.dp),
                enabled = true,
                iconText = "OutlinedPinkSubmitButton"
            )
            Spacer(modifier = Modifier.height(16.dp))
            OutlinedPinkSubmitButton(
                onClick = {},
                modifier = Modifier.height(48.dp),
                enabled = false,
                iconText = "OutlinedPinkSubmitButton"
            )
            Spacer(modifier = Modifier.height(32.dp))
            OutlinedGreenSubmitButton(
                onClick = {},
                modifier = Modifier.height(48.dp),
                enabled = true,
                iconText = "OutlinedGreenSubmitButton"
            )
            Spacer(modifier = Modifier.height(16.dp))
            OutlinedGreenSubmitButton(
                onClick = {},
                modifier = Modifier.height(48.dp),
                enabled = false,
                iconText = "OutlinedGreenSubmitButton"
            )
        }
    }

    /**
     * This lambda has the same content, order and spacing as outlinedSubmitButtonsLambda.
     */
    private val outlinedSubmitButtonsAltLambda: @Composable () -> Unit = {
        Column(Modifier.padding(8.dp)) {
            OutlinedBlueSubmitButton(
                onClick = {},
                modifier = Modifier.height(48.dp),
                enabled = true,
                iconText = "OutlinedBlueSubmitButton"
            )
            Spacer(modifier = Modifier.height(16.dp))
            OutlinedBlueSubmitButton(
                onClick = {},
                modifier = Modifier.height(48.dp),
                enabled = false,
                iconText = "OutlinedBlueSubmitButton"
            )
            Spacer(modifier = Modifier.height(32.dp))
            OutlinedPinkSubmitButton(
                onClick = {},
                modifier = Modifier.height(48.dp),
                enabled = true,
                iconText = "OutlinedPinkSubmitButton"
            )
            Spacer(modifier = Modifier.height(16.dp))
            OutlinedPinkSubmitButton(
                onClick = {},
                modifier = Modifier.height(48.dp),
                enabled = false,
                iconText = "OutlinedPinkSubmitButton"
            )
            Spacer(modifier = Modifier.height(32.dp))
            OutlinedGreenSubmitButton(
                onClick = {},
                modifier = Modifier.height(48.dp),
                enabled = true,
                iconText = "OutlinedGreenSubmitButton"
            )
            Spacer(modifier = Modifier.height(16.dp))
            // This is the last item. No spacer follows it, so only the column's 8dp padding bounds
            // the bottom.
            OutlinedGreenSubmitButton(
                onClick = {},
                modifier = Modifier.height(48.dp),
                enabled = false,
                iconText = "OutlinedGreenSubmitButton"
            )
        }
    }
}
