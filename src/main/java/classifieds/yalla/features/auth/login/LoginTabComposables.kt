/*
 * Holds shared login-tab Compose content. The lambda has RowScope as its receiver, so it can fill
 * a Row-scoped content slot. It renders a localized string in the secondary text color with body2
 * typography.
 */
package classifieds.yalla.features.auth.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.resources2.ColorIds
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.colorResource
import com.lalafo.R.string as StringResources

object LoginTabComposables {
    // Label shown inside the forgot-password text button.
    val forgotPasswordContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(StringResources.forgot_password), color = colorResource(ColorIds.secondary_text),
            style = MaterialTheme.typography.body2)
    }
}
