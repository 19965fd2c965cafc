/*
 * Draws one selectable list row, with the name and an optional coloured subtitle on the left, a
 * radio button on the right and a divider below. Tapping the row or the button calls a private
 * helper, which passes a Boolean to the caller's onClick. The row keeps no selection state of its
 * own. Because the radio reads isSelected, the caller must update that value for the button to
 * change.
 */
package classifieds.yalla.features.settings.location.country

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.resources2.ColorIds
import classifieds.yalla.shared.compose.widgets.RoundedBoxParamDivider

@Composable
fun SubTitledRadioButtonUI(modifier: Modifier = Modifier,
                           name: String,
                           subTitle: SubTitle? = null,
                           isSelected: Boolean,
                           onClick: (Boolean) -> Unit) {
  Column(modifier = modifier) {
    // The row is at least 61dp tall, and the whole row is clickable, not only the radio button.
    Row(
      modifier = Modifier
          .defaultMinSize(minHeight = 61.dp)
          .clickable { onRowClick(onClick, isSelected) },
      verticalAlignment = Alignment.CenterVertically
    ) {
      Column(
        modifier = Modifier
            .align(Alignment.CenterVertically)
            .weight(1f)
            .padding(start = 16.dp)
      ) {
        Text(text = name, modifier = Modifier.padding(bottom = 2.dp),
          color = colorResource(ColorIds.primary_text),
          style = MaterialTheme.typography.body1
        )
        if (subTitle != null) {
          // Default subtitles use the accent colour; any other subtitle is drawn in red.
          Text(text = subTitle.info,
            color = colorResource(if (subTitle.isDefault) ColorIds.accent else ColorIds.red),
            style = MaterialTheme.typography.caption
          )
        }
      }
      // A 56dp size with 16dp of inner padding leaves a 24dp area for the radio circle itself.
      RadioButton(
        selected = isSelected, onClick = { onRadioClick(onClick, isSelected) },
        modifier = Modifier.size(56.dp).padding(16.dp),
        colors = RadioButtonDefaults.colors(
          selectedColor = MaterialTheme.colors.primary,
          unselectedColor = colorResource(ColorIds.grey_light)
        )
      )
    }
    RoundedBoxParamDivider()
  }
}

private fun onRowClick(onClick: (Boolean) -> Unit, isSelected: Boolean) {
  // Both branches yield true (false becomes true and true stays true), so onClick always receives
  // true.
  onClick.invoke(if (!isSelected) true else isSelected)
}

private fun onRadioClick(onClick: (Boolean) -> Unit, isSelected: Boolean) {
  onClick.invoke(if (!isSelected) true else isSelected)
}
