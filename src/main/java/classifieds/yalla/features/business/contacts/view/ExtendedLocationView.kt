/*
 * Shows a business location as a pin icon and title, with a lite-mode map below it when the data
 * has coordinates and Play Services is available. setData resets the title and replaces any
 * earlier map. The map then calls back through onMapReady, which styles it and centres the camera
 * on the coordinates. onMeasure and onLayout stack the title row and then the map inside the
 * padding. Taps on the view or on the map are forwarded to actionDelegate with the current
 * contactsData.
 */
package classifieds.yalla.features.business.contacts.view

import logging.ErrorLog
import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.ad.page.business.model.ExtendedContacts
import classifieds.yalla.features.ad.page.business.view.BaseBusinessProfileDrawableInfoView
import classifieds.yalla.features.location.SmallMapView
import classifieds.yalla.shared.ZoomDefaults
import classifieds.yalla.shared.dpToPixels
import classifieds.yalla.shared.dpToPixelsInt
import classifieds.yalla.shared.dpToPixelsPrecise
import classifieds.yalla.shared.colorCompat
import classifieds.yalla.shared.drawableCompat
import classifieds.yalla.shared.ubuntuRegularFont
import classifieds.yalla.shared.widgets.TextBlock
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.lalafo.R
import kotlin.math.max
import playservices.PlayServicesUtils

class ExtendedLocationView(context: Context) : BaseBusinessProfileDrawableInfoView(context), OnMapReadyCallback {

  /**
   * Null when the current data has no coordinates or Play Services is unavailable; only setData
   * replaces it, so outside readers always see the map that is currently attached as a child.
   */
  var map: SmallMapView? = null
    private set

  private val titleBlock = TextBlock(this).apply {
    typefaceKern = context.ubuntuRegularFont
    color = context.colorCompat(R.color.primary_text)
    textSizeDp = dpToPixelsInt(context, 17f)
    heightDp = dpToPixelsPrecise(context, 25f)
    needCenter = false
  }
  private val mapSpacing = dpToPixels(context, 16f)
  private val mapHeight = dpToPixels(context, 100f)

  init {
    setOnClickListener(this::handleClick)
  }

  /**
   * Setting the callback lets the pin ask this view to redraw when it invalidates itself.
   */
  private val pinDrawable = context.drawableCompat(R.drawable.ic_tiny_location_pin).apply { callback = this@ExtendedLocationView }

  private fun handleClick(view: View) {
    actionDelegate?.onLocationClick(contactsData)
  }

  /**
   * The tapped coordinates are ignored; only the current contactsData is forwarded.
   */
  private fun handleMapClick(v: LatLng) {
    actionDelegate?.onMapClick(contactsData)
  }

  override fun getDrawable() = pinDrawable

  private fun buildCameraUpdate(latLng: LatLng, zoom: Float): CameraUpdate =
    CameraUpdateFactory.newCameraPosition(CameraPosition.Builder().target(latLng).zoom(zoom).build())

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    titleBlock.draw(canvas)
  }

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    super.onLayout(changed, l, t, r, b)

    val currentLeft = paddingLeft
    val parentRight = r - l - paddingRight
    val currentTop = paddingTop
    val parentBottom = b - t - paddingBottom

    // The title starts to the right of the pin column: for example, 16px left padding, a 24px pin
    // and 8px drawablePadding put it at x=48.
    val titleLeft = currentLeft + (drawable.intrinsicWidth + drawablePadding)
    titleBlock.layoutChildren(changed, titleLeft, currentTop, titleLeft + titleBlock.measuredWidth, currentTop + titleBlock.measuredHeight)
    map?.let {
      // The map sits mapSpacing below the title's height and stretches across the full inner width
      // down to the bottom padding edge.
      val currentMapTop = currentTop + titleBlock.measuredHeight + mapSpacing
      it.layout(currentLeft, currentMapTop, parentRight, parentBottom)
    }

  }

  override fun onMapReady(googleMap: GoogleMap) {
    // Without coordinates the map keeps its default camera and gets no click listener.
    val latLng = contactsData.latLng ?: return

    // A style failure is only logged, so the camera move and click listener below are still
    // applied.
    try {
      googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style))
    } catch (e: Throwable) {
      ErrorLog.error(e, "Error on setting style")
    }
    googleMap.moveCamera(buildCameraUpdate(latLng, ZoomDefaults.defaultZoom()))
    googleMap.setOnMapClickListener(this::handleMapClick)
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
    var currentTop = paddingTop
    val currentWidth = parentWidth - paddingRight - paddingLeft

    // The title gets the inner width minus the pin column, and the raw height spec size as its
    // height budget.
    titleBlock.measure(currentWidth - (drawable.intrinsicWidth + drawablePadding), MeasureSpec.getSize(heightMeasureSpec))
    // The row is as tall as the taller of the title and the pin, so a short title never clips the
    // icon.
    currentTop += max(titleBlock.measuredHeight, drawable.intrinsicHeight)
    map?.let {
      currentTop += mapSpacing
      // Both sizes are exact: the full inner width, and the mapHeight stored in its layout params
      // by setData.
      it.measure(MeasureSpec.makeMeasureSpec(currentWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(it.layoutParams.height, MeasureSpec.EXACTLY))
      currentTop += it.measuredHeight
    }
    // Example: paddingTop 16, row 25, spacing 16, map 100, additionalSpaceRequired 0 and
    // paddingBottom 16 give a height of 173.
    val parentHeight = currentTop + additionalSpaceRequired + paddingBottom
    setMeasuredDimension(parentWidth, parentHeight)
  }

  override fun setData(data: ExtendedContacts) {
    super.setData(data)
    titleBlock.text = data.location?.trim()
    // Each bind drops the old map first, so a reused view whose new data has no coordinates shows
    // no stale map.
    map?.let(::removeView)
    map = null

    if (data.latLng != null && PlayServicesUtils.isAvailable(context)) {
      // Lite mode with the toolbar disabled gives a static map rather than an interactive one.
      map = SmallMapView(context, GoogleMapOptions().mapToolbarEnabled(false).liteMode(true)).also {
        it.layoutParams = ViewGroup.LayoutParams(-1, mapHeight)
        addView(it)
        // onCreate is called before getMapAsync, which later delivers the GoogleMap to onMapReady
        // on this view.
        it.onCreate(null)
        it.getMapAsync(this)
        // The city is passed to the map only when it is present.
        data.city?.let(it::setText)
      }
    }
  }
}
