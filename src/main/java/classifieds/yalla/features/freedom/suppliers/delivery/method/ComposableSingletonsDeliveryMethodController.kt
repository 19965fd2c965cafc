/*
 * Provides a composable lambda that draws the delivery-methods heading as a lazy-list item, with
 * 16 dp padding on the start, end and top, the primary text colour and a theme typography style
 * whose font weight is replaced.
 */
package classifieds.yalla.features.freedom.suppliers.delivery.method

import units.Dimens
import com.lalafo.R.string as StringIds
import localization.StringResources
import resourceloaders.ColorResources
import com.lalafo.R.color as ColorIds
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

/**
 * LazyItemScope is the receiver, so the lambda is emitted inside a lazy list. It captures nothing,
 * so one instance can be shared across compositions.
 */
internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
  Text(
      text = StringResources.stringResource(StringIds.delivery_methods__how_to_deliver_your_items),
      modifier = Modifier.padding(start = Dimens.dp(16f), end = Dimens.dp(16f),
          top = Dimens.dp(16f)),
      color = ColorResources.colorResource(ColorIds.primary_text),
      style = MaterialTheme.typography.g.copy(fontWeight = FontWeight.i),
  )
}
