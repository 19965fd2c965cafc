package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

/**
 * Chip-like filter button: the current label followed by a drop-down arrow; a null label shows an
 * empty text.
 */
@Composable
fun filterButton(text: String?, onClick: () -> Unit) {
    OutlinedButton(onClick = onClick) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = text.orEmpty())
            Icon(imageVector = Icons.Filled.ArrowDropDown, contentDescription = null)
        }
    }
}
