/*
 * Generated ButterKnife binding for InfoTitlePriceAdRenderer. The constructor finds the price,
 * title, info and VIP views in the item layout and assigns them to the renderer's fields, and
 * unbind nulls all four so the renderer no longer holds the views.
 */
package classifieds.yalla.shared.adapter.renderer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lalafo.R;

public class InfoTitlePriceAdRenderer_ViewBinding<T extends InfoTitlePriceAdRenderer> implements Unbinder {
  protected T target;

  public InfoTitlePriceAdRenderer_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the inflated layout or the view is not of the
    // requested class, so a layout change surfaces here at bind time.
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.vipImg = Utils.findRequiredViewAsType(source, R.id.vip_icon, "field 'vipImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.price = null;
    target.title = null;
    target.info = null;
    target.vipImg = null;

    this.target = null;
  }
}
