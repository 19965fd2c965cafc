/*
 * Two stateless Compose widgets for a profile edit form. The first shows an avatar row: Glide
 * loads the image for the given text, crops it to a circle, and overlays a round edit button on
 * its corner, with a secondary-coloured hint beneath. Taps on that button go to the caller through
 * onEditClick. The second is a bold field title that gets a red asterisk when the field is
 * required.
 */
package classifieds.yalla.features.profile.my.business.edit.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources
import androidx.compose.ui.res.stringResource
import com.bumptech.glide.request.RequestOptions
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.components.rememberImageComponent
import com.skydoves.landscapist.glide.GlideImage

@Composable
fun EditProfileAvatarUI(modifier: Modifier = Modifier, onEditClick: () -> Unit, text: String? = null) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The box is 80dp wide but the image only 64dp, so the 32dp button at BottomEnd (x
            // 48–80, y 32–64) overlaps the image's right edge by 16dp and sticks out 16dp past it.
            Box(modifier = Modifier.height(64.dp).width(80.dp), contentAlignment = Alignment.TopStart) {
                // The text is the image model, passed through a lambda. circleCrop makes Glide
                // produce a circular bitmap, and Crop then fills the 64dp square with it. The
                // empty loading slot shows nothing until the image arrives.
                GlideImage(
                    imageModel = { text }, modifier = Modifier.height(64.dp).width(64.dp).align(Alignment.CenterStart),
                    requestOptions = { RequestOptions().circleCrop() },
                    component = rememberImageComponent { },
                    imageOptions = ImageOptions(contentScale = ContentScale.Crop),
                    loading = { }
                )
                // Only this box has a click handler, so onEditClick fires from the button alone
                // and never from the avatar itself. The shadow, background and border all use
                // CircleShape so they line up as one circle.
                Box(modifier = Modifier.align(Alignment.BottomEnd).size(32.dp)
                    .shadow(elevation = 6.dp, shape = CircleShape)
                    .background(colorResource(ColorIds.themed_icon_background), CircleShape)
                    .border(width = 1.dp, color = colorResource(ColorIds.themed_button_stroke), CircleShape)
                    .clickable { onEditClick() }, contentAlignment = Alignment.Center) {
                    Image(
                        painter = painterResource(DrawableIds.ic_edit),
                        contentDescription = "Edit Button",
                        modifier = Modifier.size(16.dp),
                        colorFilter = ColorFilter.tint(colorResource(ColorIds.steel))
                    )
                }
            }
        }
        Text(
            text = stringResource(StringResources.edit_profile__jpg_or_png_max_size_of_5_mb),
            style = MaterialTheme.typography.body2,
            color = colorResource(ColorIds.secondary_text),
            modifier = Modifier.padding(start = 16.dp)
        )
    }
}

@Composable
fun ParamTitleUI(modifier: Modifier = Modifier, text: String, isRequired: Boolean) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // Title and asterisk are built as one annotated string so the mark follows the text
        // directly inside the same Text. For example, "Name" with isRequired true gives "Name*",
        // and only the "*" is red.
        val annotatedString = buildAnnotatedString {
            append(text)

            if (isRequired) {
                withStyle(SpanStyle(color = colorResource(ColorIds.red))) {
                    append("*")
                }
            }
        }

        // The onSurface colour applies only to spans without their own colour, so the asterisk
        // stays red.
        Text(
            text = annotatedString,
            color = MaterialTheme.colors.onSurface,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.body1
        )
    }
}
