package classifieds.yalla.features.ad.page.statistics.info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.wallet.vm.TitleSubtitleVm
import app.renderer.BaseRenderer

class InfoTitleSubtitleRenderer : BaseRenderer<Any>() {

  private lateinit var view: InfoTitleSubtitleView

  override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
    view = InfoTitleSubtitleView(parent.context)
    return view
  }

  /**
   * A null title or subtitle is skipped rather than cleared, so that cell keeps whatever text it
   * already held.
   */
  override fun render() {
    super.render()
    (content as TitleSubtitleVm).title?.let { view.titleCell.text = it }
    (content as TitleSubtitleVm).subTitle?.let { view.subtitleCell.text = it }
  }
}
