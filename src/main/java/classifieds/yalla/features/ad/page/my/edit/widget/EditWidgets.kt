/*
 * Three stateless Compose widgets for the ad edit screen: a tappable completeness tip row, a
 * multi-line description field with a length cap, and a labelled radio button. Each one draws only
 * from its parameters and reports user actions through callbacks, so the caller owns all state,
 * including focus and selection. Colors and icons for the tip come from the CompletenessModel, and
 * its isCompleted flag picks between the completed and default variants.
 */
package classifieds.yalla.features.ad.page.my.edit.widget

import android.graphics.Color
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.resources2.ColorIds
import app.resources2.DrawableIds
import com.lalafo.R.string as StringResources
import androidx.compose.ui.res.stringResource
import classifieds.yalla.ads_presentation.model.CompletenessModel
import classifieds.yalla.shared.compose.widgets.OutlinedInputField
import com.skydoves.landscapist.glide.GlideImage
import com.skydoves.landscapist.components.rememberImageComponent

@Composable
fun CompletionTip(
    content: CompletenessModel,
    onTipClick: () -> Unit,
    onIconClick: () -> Unit = {},
) {
    // The background hex string is picked by isCompleted, and an empty string falls back to
    // "#00000000", which is fully transparent in ARGB form. A non-empty string that
    // Color.parseColor cannot read throws IllegalArgumentException. Because clickable comes before
    // background and padding, the whole padded row is the tap target for onTipClick. Padding is
    // set only at the start and bottom, so each child adds its own top padding.
    Row(
        modifier = Modifier
            .clickable { onTipClick.invoke() }
            .fillMaxWidth()
            .background(
                ComposeColor(
                    Color.parseColor(
                        (if (content.isCompleted) content.bgColorCompleted else content.bgColorDefault)
                            .ifEmpty { "#00000000" }
                    )
                ), shape = MaterialTheme.shapes.small
            )
            .padding(start = 16.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The icon model is passed as a lambda and follows the same isCompleted switch as the
        // background.
        GlideImage(
            imageModel = { if (content.isCompleted) content.leftIconCompleted else content.leftIconDefault },
            modifier = Modifier
                .padding(top = 16.dp)
                .size(16.dp),
            component = rememberImageComponent { }
        )
        Column(
            modifier = Modifier
                .padding(start = 10.dp, top = 14.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // For a completed tip, completeText is shown and title is used only when completeText
            // is null. For example, completed with completeText null shows title, and not
            // completed always shows title.
            val completeText = if (content.isCompleted) {
                content.completeText ?: content.title
            } else {
                content.title
            }
            Text(
                text = completeText,
                color = colorResource(ColorIds.primary_text),
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.body2
            )

            // The Spacer sits inside the let block, so the 8dp gap appears only when a description
            // exists.
            content.description?.let { text ->
                Spacer(modifier = Modifier.size(8.dp))
                Text(
                    text = text,
                    color = colorResource(ColorIds.primary_text),
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.caption
                )
            }
        }

        // The edit icon appears only when tipType is exactly "photo". It has its own clickable
        // with an unbounded 16dp ripple, so a tap on the icon goes to onIconClick, which does
        // nothing by default, and not to the row's onTipClick.
        if (content.tipType == "photo") {
            Image(
                painter = painterResource(id = DrawableIds.ic_action_edit),
                contentDescription = null,
                modifier = Modifier
                    .padding(14.dp)
                    .size(20.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(
                            bounded = false,
                            radius = 16.dp
                        ),
                        onClick = onIconClick
                    ),
            )
        }
    }
}

@Composable
fun DescriptionInputText(
    modifier: Modifier = Modifier,
    value: String,
    onInputChanged: (String) -> Unit,
    focusManager: FocusManager,
    focusRequester: FocusRequester,
    onFocusChanged: (FocusState) -> Unit,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    imeAction: ImeAction = ImeAction.Default,
    maxLength: Int,
) {
    // The caller supplies focusRequester and focusManager, so it can move focus into this field
    // and observe focus changes through onFocusChanged. Done clears focus and Next moves focus
    // forward. Which of the two the keyboard offers depends on the imeAction passed in.
    OutlinedInputField(
        modifier = modifier,
        textFieldModifier = Modifier
            .focusRequester(focusRequester)
            .fillMaxWidth()
            .defaultMinSize(minHeight = 98.dp)
            .onFocusChanged(onFocusChanged),
        placeholder = stringResource(StringResources.ad_edit_description_hint),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = imeAction
        ),
        keyboardActions = KeyboardActions(
            onDone = {
                focusManager.clearFocus()
            },
            onNext = {
                focusManager.moveFocus(FocusDirection.Next)
            },
        ),
        visualTransformation = visualTransformation,
        value = value,
        onValueChange = { newValue ->
            if (newValue.length <= maxLength) {
                // An edit that would push the text past maxLength is dropped whole, not trimmed.
                // For example, with maxLength 5 and value "abcd", pasting "xyz" gives "abcdxyz" of
                // length 7, so onInputChanged is not called and the field keeps "abcd".
                onInputChanged.invoke(newValue)
            }
        },
        singleLine = false,
        maxLines = maxLength,
        isError = false
    )
}

@Composable
fun RadioButtonUI(
    modifier: Modifier = Modifier,
    name: String,
    selected: Boolean,
    onClick: (Boolean) -> Unit,
){
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Both this row and the RadioButton send the same value: when unselected, selected.not()
        // is true and true is sent; when selected, selected itself is sent, which is true. So
        // onClick always receives true, and tapping a selected option never deselects it.
        Row(
            modifier = Modifier
                .defaultMinSize(minHeight = 58.dp)
                .clickable { onClick.invoke(if (selected.not()) true else selected) },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 56dp size with 16dp padding on every side leaves a 24dp area for the radio circle.
            RadioButton(
                selected = selected,
                onClick = { onClick.invoke(if (selected.not()) true else selected) },
                modifier = Modifier
                    .size(56.dp)
                    .padding(16.dp),
                colors = RadioButtonDefaults.colors(
                    selectedColor = colorResource(ColorIds.accent),
                    unselectedColor = colorResource(ColorIds.grey_light)
                )
            )
            // weight(1f) gives the label all the width left after the fixed-size radio button.
            Text(
                text = name,
                modifier = Modifier
                    .padding(16.dp)
                    .weight(1f),
                color = colorResource(ColorIds.primary_text),
                style = MaterialTheme.typography.h6
            )
        }
    }
}
