package classifieds.yalla.shared.compose.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.lalafo.R

/** Material typography set in the app's Ubuntu font. */
object AppTypography {
    fun typography() = Typography(defaultFontFamily = FontFamily(Font(R.font.ubuntu_regular)))
}
