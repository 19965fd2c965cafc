package localization

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import classifieds.yalla.app.App

/** A string in the chosen language: the translation the app stores for it, else the bundled text. */
@Composable
fun localizedString(id: Int, vararg formatArgs: Any): String {
    LocalConfiguration.current
    val resources = App.instance.appComponent.localizedResources()
    return if (formatArgs.isEmpty()) resources.getString(id) else resources.formatString(id, *formatArgs)
}
