/*
 * Generated ButterKnife binding for StatusPriceImageAdRenderer. The constructor resolves the
 * image, price, status, VIP and sell-faster views from the item root and assigns them to the
 * renderer. unbind reverses this by nulling the five fields and its own target, and it may run
 * only once.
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

public class StatusPriceImageAdRenderer_ViewBinding<T extends StatusPriceImageAdRenderer> implements Unbinder {
  protected T target;

  public StatusPriceImageAdRenderer_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws here. The layout
    // must therefore define image, price, status, vip_icon and sell_faster_btn with these types.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.vipImg = Utils.findRequiredViewAsType(source, R.id.vip_icon, "field 'vipImg'", ImageView.class);
    target.sellFasterBtn = Utils.findRequiredViewAsType(source, R.id.sell_faster_btn, "field 'sellFasterBtn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.price = null;
    target.status = null;
    target.vipImg = null;
    target.sellFasterBtn = null;

    this.target = null;
  }
}
