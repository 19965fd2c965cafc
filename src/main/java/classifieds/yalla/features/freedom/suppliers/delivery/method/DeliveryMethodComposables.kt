/*
 * Supplies the heading for the delivery-method list: a bold subtitle in the app's primary text
 * colour, built to be placed as one lazy-list item.
 */
package classifieds.yalla.features.freedom.suppliers.delivery.method

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.resources2.ColorIds
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.colorResource
import com.lalafo.R.string as StringResources

internal object DeliveryMethodComposables {

    /**
     * Typed as a LazyItemScope lambda so a lazy list can pass it straight to item(). No bottom
     * padding is set, so the next item starts right under the text.
     */
    val content: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(StringResources.delivery_methods__how_to_deliver_your_items),
            modifier = Modifier.padding(top = 16.dp, start = 16.dp, end = 16.dp),
            color = colorResource(id = ColorIds.primary_text),
            style = MaterialTheme.typography.subtitle1.copy(
                fontWeight = FontWeight.Bold
            )
        )
    }
}
