/*
 * Renders an ad's location as a Compose block inside a list renderer: a header row with a pin icon
 * and the city name, a divider, then a small styled map centred on the ad's coordinates. inflate
 * creates and keeps the ComposeView, and render later fills it, so render must follow inflate. The
 * bound content must be a MyAdLocationParamVM. Its coordinates, checked by hasLocation, set both
 * the camera and the location passed to the delegate when the map is tapped.
 */
package classifieds.yalla.features.ad.page.renderer

import pagination.createFullSpanLayoutParams
import app.renderer.BaseRenderer
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources2.ResourceIds
import app.theme2.AppTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.ad.page.AdPageDelegate
import classifieds.yalla.features.ad.page.MyAdLocationParamVM
import classifieds.yalla.shared.getDefaultZoom
import classifieds.yalla.shared.compose.widgets.SmallMap
import classifieds.yalla.shared.compose.widgets.AppDivider
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.rememberCameraPositionState

class MyAdPageLocationRenderer(val delegate: AdPageDelegate) : BaseRenderer<Any>() {
    /**
     * Created in inflate and reused by every later render call.
     */
    private lateinit var composeView: ComposeView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        val context = parent.context
        composeView = ComposeView(context)
        // Full-span params let the block cross every column of the list; its height wraps the
        // composed content.
        composeView.layoutParams = createFullSpanLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return composeView
    }

    override fun render() {
        // Each render replaces the whole composition with one built from the current content.
        composeView.setContent {
            AppTheme {
                val myAdLocationParamVM = content as MyAdLocationParamVM
                // Falls back to 0,0 whenever hasLocation is false, so the map still shows and is
                // centred there.
                val latLang = if (hasLocation()) {
                    val lat = myAdLocationParamVM.lat!!
                    val lng = myAdLocationParamVM.lng!!
                    LatLng(lat, lng)
                } else {
                    LatLng(0.0, 0.0)
                }

                Column {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(56.dp)
                            .background(colorResource(id = ColorIds.themed_block_background))
                            .padding(horizontal = 16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            painter = painterResource(id = DrawableIds.ic_tiny_location_pin),
                            contentDescription = "",
                            tint = colorResource(id = ColorIds.themed_icon_tint),
                        )

                        // A null city shows as an empty label.
                        Text(
                            text = myAdLocationParamVM.city ?: "",
                            modifier = Modifier.padding(start = 12.dp),
                            color = colorResource(id = ColorIds.primary_text),
                            style = MaterialTheme.typography.body1,
                        )
                    }

                    AppDivider()

                    // This initializer runs only on the first composition, which is why the
                    // position is checked again below when later content brings different
                    // coordinates.
                    val cameraPositionState = rememberCameraPositionState {
                        position = CameraPosition.fromLatLngZoom(latLang, getDefaultZoom())
                    }

                    // Keep the remembered camera in sync with the current ad location.
                    val cameraPosition = CameraPosition.fromLatLngZoom(latLang, getDefaultZoom())
                    // Assigning only when the positions differ skips the camera update when it
                    // already matches the content's location.
                    if (cameraPositionState.position != cameraPosition) {
                        cameraPositionState.position = cameraPosition
                    }

                    // The style is read from a raw resource each time this content composes.
                    val style = MapStyleOptions.loadRawResourceStyle(context, ResourceIds.map_style)

                    // The click callback passes the same latLang the camera uses, so with no
                    // location the delegate receives 0,0.
                    SmallMap(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(152.dp)
                            .padding(16.dp)
                            .clip(MaterialTheme.shapes.medium),
                        state = cameraPositionState,
                        onMapClick = {
                            delegate.onMapClick(latLang)
                        },
                        mapStyleOptions = style,
                        showPin = false,
                        showCircle = true,
                    )
                }
            }

        }
    }

    /**
     * Reads the bound content directly, so content must already be a MyAdLocationParamVM. A
     * missing coordinate or one exactly 0.0 counts as no location: lat 0.0 with lng 31.2 returns
     * false, and so does lat 25.3 with lng null.
     */
    fun hasLocation(): Boolean {
        val myAdLocationParamVM = content as MyAdLocationParamVM
        val lat = myAdLocationParamVM.lat
        val lng = myAdLocationParamVM.lng
        return !(lat == null || lat == 0.0 || lng == null || lng == 0.0)
    }
}
