/*
 * Shows the localized delete label as plain Material text, read through StringResources from the
 * all_delete string resource.
 */
package classifieds.yalla.features.ad.page.my.rejected.presentation

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.storage.StringResources
import com.lalafo.R.string as StringsIds

@Composable
internal fun ComposeAdPageDeleteLabel() {
    Text(
        text = StringResources.getString(StringsIds.all_delete)
    )
}
