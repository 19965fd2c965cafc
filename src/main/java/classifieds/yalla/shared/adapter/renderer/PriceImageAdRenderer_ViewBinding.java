/*
 * Generated ButterKnife binding for PriceImageAdRenderer. Its constructor locates the image,
 * price, VIP icon and sell-faster button in the inflated item and stores them in the renderer's
 * package-visible fields, and unbind resets those fields to null and drops its own reference.
 */
package classifieds.yalla.shared.adapter.renderer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lalafo.R;

public class PriceImageAdRenderer_ViewBinding<T extends PriceImageAdRenderer> implements Unbinder {
  protected T target;

  public PriceImageAdRenderer_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the stated class,
    // so the layout must provide all four views with these types.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.vipImg = Utils.findRequiredViewAsType(source, R.id.vip_icon, "field 'vipImg'", ImageView.class);
    target.sellFasterBtn = Utils.findRequiredViewAsType(source, R.id.sell_faster_btn, "field 'sellFasterBtn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: after the first, target is null and this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.price = null;
    target.vipImg = null;
    target.sellFasterBtn = null;

    this.target = null;
  }
}
