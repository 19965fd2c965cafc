/*
 * Wraps the ad view in a FrameLayout that lets a delegate see each touch before the ad does.
 */
package classifieds.yalla.google_ad_banners.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout
import com.google.android.gms.ads.admanager.AdManagerAdView

@SuppressLint("ViewConstructor")
class GoogleAdBannerContainerView(context: Context, private val adView: AdManagerAdView?) :
    FrameLayout(context) {

  init {
    adView?.also(::addView)
  }

  private var clickDelegate: (() -> Boolean)? = null

  override fun hasOverlappingRendering() = false
  override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
    // With no delegate, or with one that returns false, every touch is intercepted and kept from
    // the ad view. A true result falls back to FrameLayout's default interception.
    return clickDelegate?.let { if (it.invoke()) super.onInterceptTouchEvent(ev) else true } ?: true
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    if (clickDelegate?.invoke() == true) return true
    return super.onTouchEvent(event)
  }

  fun setOnClickDelegate(delegate: (() -> Boolean)?) {
    this.clickDelegate = delegate
  }
}
