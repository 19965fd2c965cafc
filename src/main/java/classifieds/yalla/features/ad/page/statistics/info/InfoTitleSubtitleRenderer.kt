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
   * A null title or subtitle clears that cell, so a reused cell shows no text from an earlier
   * item.
   */
  override fun render() {
    super.render()
    view.titleCell.text = (content as TitleSubtitleVm).title ?: ""
    view.subtitleCell.text = (content as TitleSubtitleVm).subTitle ?: ""
  }
}
