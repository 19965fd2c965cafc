/*
 * Renders an ad page's location row with Jetpack Compose inside a ComposeView that inflate creates
 * and render fills, so inflate must run before render. render reads the bound content as
 * MyAdPageLocationVm and draws a selector field from its selected value name, hint, error message
 * and arrow angle. When showMap is set, it also draws a small styled map below the field. Taps on
 * the field go to the delegate's map handler or its city-selection handler, depending on showMap,
 * while taps on the map always go to onMapClick.
 */
package classifieds.yalla.features.ad.page.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import app.renderer.BaseRenderer
import app.resources2.ResourceIds
import app.theme2.AppTheme
import classifieds.yalla.features.ad.page.AdPageDelegate
import classifieds.yalla.features.ad.page.my.edit.models.MyAdPageLocationVm
import classifieds.yalla.shared.compose.widgets.SelectorField
import classifieds.yalla.shared.compose.widgets.SmallMap
import classifieds.yalla.shared.getDefaultZoom
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.rememberCameraPositionState

class AdPageLocationRenderer2(private val delegate: AdPageDelegate) : BaseRenderer<Any>() {

    /**
     * Assigned only in inflate, so calling render first throws because the lateinit property is
     * still unset.
     */
    private lateinit var composeView: ComposeView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        val context = parent.context
        composeView = ComposeView(context)
        return composeView
    }

    override fun render() {
        composeView.setContent {
            AppTheme {
                Column {
                    // The cast throws ClassCastException if the bound content is of another type.
                    val location = content as MyAdPageLocationVm
                    // With no selected value the field shows an empty title instead of null.
                    val title = location.selectedValue?.name.orEmpty()
                    val label = location.hint
                    val message = location.messageError
                    val rotate = location.arrowRotateAngle
                    SelectorField(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 16.dp),
                        onClick = {
                            delegate.run {
                                val content = content as MyAdPageLocationVm
                                // When the map is shown, a tap opens the map at the stored
                                // coordinates; otherwise it starts city selection with the whole
                                // model.
                                if (content.showMap) {
                                    onMapClick(content.latLng)
                                } else {
                                    onSelectCityClick(content)
                                }
                            }
                        },
                        title = title,
                        label = label,
                        message = message,
                        arrowRotateAngle = rotate
                    ) {}
                    if (location.showMap) {
                        // remember keeps this state across recompositions, so the initializer runs
                        // only once. The lines below move the camera when latLng changes, such as
                        // after a new city is picked, and skip the write when the position already
                        // matches.
                        val cameraPositionState = rememberCameraPositionState {
                            position = CameraPosition.fromLatLngZoom(location.latLng, getDefaultZoom())
                        }
                        val newCamera = CameraPosition.fromLatLngZoom(location.latLng, getDefaultZoom())
                        if (cameraPositionState.position != newCamera)
                            cameraPositionState.position = newCamera

                        // Height is applied before padding, so the 152dp includes 16dp on each
                        // side and the clipped map itself is 120dp tall.
                        val mapModifier = Modifier
                            .fillMaxWidth()
                            .height(152.dp)
                            .padding(16.dp)
                            .clip(MaterialTheme.shapes.small)
                        val mapStyle = MapStyleOptions.loadRawResourceStyle(context, ResourceIds.map_style)
                        SmallMap(
                            mapModifier, cameraPositionState, onMapClick = {
                                delegate.onMapClick((content as MyAdPageLocationVm).latLng) }, mapStyleOptions = mapStyle,
                            true, false
                        )
                    }
                }
            }
        }
    }
}
