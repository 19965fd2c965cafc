/*
 * Holds six composable lambdas that lay out button widgets with no-op click handlers and fixed
 * sample labels: a run of identical chips, columns of enabled and disabled submit buttons, and a
 * localized back label. Each is created once when the object initialises and kept in a public
 * mutable field, so callers reuse one instance instead of building a new lambda per composition.
 * lambda2 and lambda3 render the same column, as do lambda4 and lambda5. Only lambda6 has a getter
 * here; the other five are reachable only as fields.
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
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import localization.StringResources
import com.lalafo.R.color as ColorIds
import com.lalafo.R.string as StringIds

// Cached composable lambdas used by Buttons.kt.
object `ComposableSingletons$ButtonsKt` {

    /**
     * Emits six identical outlined green chip buttons through repeat(6) with an empty onClick. No
     * Row or Column is created here, so their arrangement comes from whatever layout invokes this
     * lambda.
     */
    @JvmField
    var lambda1: @Composable () -> Unit = composableLambdaInstance(
        -2065306648,
        false,
        @Composable {
            repeat(6) {
                ChipsGreenOutlinedButton(
                    onClick = { },
                    text = "Text"
                )
            }
        }
    ) as @Composable () -> Unit

    /**
     * Pairs each pink and blue submit button as enabled (true) and then disabled (false), while
     * the panel and the info link each appear once, enabled.
     */
    @JvmField
    var lambda2: @Composable () -> Unit = composableLambdaInstance(
        -1203815638,
        false,
        @Composable {
            // The whole column gets 8 dp padding. Spacers are 32 dp between button groups and 16
            // dp between the two states of one group.
            Column(
                modifier = Modifier.padding(8.dp)
            ) {
                submitButtonPanel(
                    onClick = { },
                    enabled = true,
                    text = "SubmitButtonPanel"
                )
                Spacer(Modifier.height(32.dp))
                // The pink and blue buttons take their arguments by position: a 48 dp height
                // modifier, a no-op click handler, the label, then the enabled flag.
                SubmitPinkButton(
                    Modifier.height(48.dp),
                    { },
                    "SubmitPinkButton",
                    true
                )
                Spacer(modifier = Modifier.height(16.dp))
                SubmitPinkButton(
                    Modifier.height(48.dp),
                    { },
                    "SubmitPinkButton",
                    false
                )
                Spacer(Modifier.height(32.dp))
                submitBlueButton(
                    Modifier.height(48.dp),
                    { },
                    "SubmitBlueButton",
                    true
                )
                Spacer(modifier = Modifier.height(16.dp))
                submitBlueButton(
                    Modifier.height(48.dp),
                    { },
                    "SubmitBlueButton",
                    false
                )
                Spacer(Modifier.height(32.dp))
                // Unlike the submit buttons, InfoLinkButton takes the click handler before the
                // modifier. Its third positional argument is true and the label is passed by name.
                InfoLinkButton(
                    { },
                    Modifier.height(48.dp),
                    true,
                    text = "InfoLinkButton"
                )
            }
        }
    ) as @Composable () -> Unit

    /**
     * Content matches lambda2 call for call and only the integer key differs, so an edit to one
     * column leaves the other unchanged.
     */
    @JvmField
    var lambda3: @Composable () -> Unit = composableLambdaInstance(
        -1027597639,
        false,
        @Composable {
            Column(
                modifier = Modifier.padding(8.dp)
            ) {
                submitButtonPanel(
                    onClick = { },
                    enabled = true,
                    text = "SubmitButtonPanel"
                )
                Spacer(Modifier.height(32.dp))
                SubmitPinkButton(
                    Modifier.height(48.dp),
                    { },
                    "SubmitPinkButton",
                    true
                )
                Spacer(modifier = Modifier.height(16.dp))
                SubmitPinkButton(
                    Modifier.height(48.dp),
                    { },
                    "SubmitPinkButton",
                    false
                )
                Spacer(Modifier.height(32.dp))
                submitBlueButton(
                    Modifier.height(48.dp),
                    { },
                    "SubmitBlueButton",
                    true
                )
                Spacer(modifier = Modifier.height(16.dp))
                submitBlueButton(
                    Modifier.height(48.dp),
                    { },
                    "SubmitBlueButton",
                    false
                )
                Spacer(Modifier.height(32.dp))
                InfoLinkButton(
                    { },
                    Modifier.height(48.dp),
                    true,
                    text = "InfoLinkButton"
                )
            }
        }
    ) as @Composable () -> Unit

    /**
     * Shows the outlined blue, pink and green submit buttons, each as an enabled/disabled pair at
     * 48 dp height. Pairs are separated by 32 dp and the two states inside a pair by 16 dp.
     */
    @JvmField
    var lambda4: @Composable () -> Unit = composableLambdaInstance(
        -1180136916,
        false,
        @Composable {
            Column(
                modifier = Modifier.padding(8.dp)
            ) {
                // Arguments follow the same positional order as the solid submit buttons:
                // modifier, click handler, label, enabled flag.
                OutlinedBlueSubmitButton(
                    Modifier.height(48.dp),
                    { },
                    "OutlinedBlueSubmitButton",
                    true
                )
                Spacer(modifier = Modifier.height(16.dp))
                OutlinedBlueSubmitButton(
                    Modifier.height(48.dp),
                    { },
                    "OutlinedBlueSubmitButton",
                    false
                )
                Spacer(Modifier.height(32.dp))
                OutlinedPinkSubmitButton(
                    Modifier.height(48.dp),
                    { },
                    "OutlinedPinkSubmitButton",
                    true
                )
                Spacer(modifier = Modifier.height(16.dp))
                OutlinedPinkSubmitButton(
                    Modifier.height(48.dp),
                    { },
                    "OutlinedPinkSubmitButton",
                    false
                )
                Spacer(Modifier.height(32.dp))
                OutlinedGreenSubmitButton(
                    Modifier.height(48.dp),
                    { },
                    "OutlinedGreenSubmitButton",
                    true
                )
                Spacer(modifier = Modifier.height(16.dp))
                OutlinedGreenSubmitButton(
                    Modifier.height(48.dp),
                    { },
                    "OutlinedGreenSubmitButton",
                    false
                )
            }
        }
    ) as @Composable () -> Unit

    /**
     * Repeats lambda4's column exactly under another integer key, so a change to one list of
     * outlined buttons does not reach the other.
     */
    @JvmField
    var lambda5: @Composable () -> Unit = composableLambdaInstance(
        -638415369,
        false,
        @Composable {
            Column(
                modifier = Modifier.padding(8.dp)
            ) {
                OutlinedBlueSubmitButton(
                    Modifier.height(48.dp),
                    { },
                    "OutlinedBlueSubmitButton",
                    true
                )
                Spacer(modifier = Modifier.height(16.dp))
                OutlinedBlueSubmitButton(
                    Modifier.height(48.dp),
                    { },
                    "OutlinedBlueSubmitButton",
                    false
                )
                Spacer(Modifier.height(32.dp))
                OutlinedPinkSubmitButton(
                    Modifier.height(48.dp),
                    { },
                    "OutlinedPinkSubmitButton",
                    true
                )
                Spacer(modifier = Modifier.height(16.dp))
                OutlinedPinkSubmitButton(
                    Modifier.height(48.dp),
                    { },
                    "OutlinedPinkSubmitButton",
                    false
                )
                Spacer(Modifier.height(32.dp))
                OutlinedGreenSubmitButton(
                    Modifier.height(48.dp),
                    { },
                    "OutlinedGreenSubmitButton",
                    true
                )
                Spacer(modifier = Modifier.height(16.dp))
                OutlinedGreenSubmitButton(
                    Modifier.height(48.dp),
                    { },
                    "OutlinedGreenSubmitButton",
                    false
                )
            }
        }
    ) as @Composable () -> Unit

    /**
     * Renders the localized back string in the primary_text colour with the theme's button
     * typography. The RowScope receiver means it can only be invoked inside a row scope.
     */
    @JvmField
    var lambda6: @Composable RowScope.() -> Unit = composableLambdaInstance(
        -1812025936,
        false,
        @Composable fun RowScope.() {
            // The 8 dp end padding leaves a gap after the text, before any sibling that follows it
            // in the row.
            Text(
                text = StringResources.stringResource(StringIds.back),
                modifier = Modifier.padding(end = 8.dp),
                color = colorResource(ColorIds.primary_text),
                style = MaterialTheme.typography.button
            )
        }
    ) as @Composable RowScope.() -> Unit

    /**
     * Returns the field's current value, so a reassignment of lambda6 is visible through this
     * getter.
     */
    fun getLambda6(): @Composable RowScope.() -> Unit {
        return lambda6
    }
}
