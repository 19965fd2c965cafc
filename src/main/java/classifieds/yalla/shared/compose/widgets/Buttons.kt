package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lalafo.R.color as ColorIds

/**
 * Filled accent button with a white title.
 */
@Composable
fun PrimaryButton(modifier: Modifier, onClick: () -> Unit, title: String) {
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(ColorIds.accent), contentColor = Color.White),
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp)
    ) {
        Text(text = title, style = MaterialTheme.typography.button.copy(fontWeight = FontWeight.Bold))
    }
}

/**
 * Outlined button: accent border and title on a transparent background.
 */
@Composable
fun SecondaryButton(modifier: Modifier, onClick: () -> Unit, title: String) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        border = BorderStroke(1.dp, colorResource(ColorIds.accent)),
        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent, contentColor = colorResource(ColorIds.accent))
    ) {
        Text(text = title, style = MaterialTheme.typography.button.copy(fontWeight = FontWeight.Bold))
    }
}
