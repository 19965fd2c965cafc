package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.lalafo.R

/**
 * A full-width row with the accent text button titled [text], which runs [onClick], and a close
 * icon after it that runs [onDismiss].
 */
@Composable
fun appTextButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    onDismiss: () -> Unit,
    enabled: Boolean = true,
) {
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        TextActionButton(modifier = Modifier.weight(1f), onClick = onClick, text = text, enabled = enabled)
        ImageIconButton(onClick = onDismiss, icon = painterResource(R.drawable.ic_close))
    }
}
