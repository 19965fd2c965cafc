/*
 * Generated ButterKnife binding for TitleAdRenderer. The constructor looks up the title container,
 * title, sell-faster button, VIP icon and price in the inflated card and stores them in the
 * renderer's fields. unbind nulls those fields and its target, and it fails if it is called twice.
 */
package classifieds.yalla.shared.adapter.renderer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lalafo.R;

public class TitleAdRenderer_ViewBinding<T extends TitleAdRenderer> implements Unbinder {
  protected T target;

  public TitleAdRenderer_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView only checks that the id exists and returns a plain View, because the
    // container field is typed as View; the other lookups also check the class.
    target.container = Utils.findRequiredView(source, R.id.title_container, "field 'container'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.sellFasterBtn = Utils.findRequiredViewAsType(source, R.id.sell_faster_btn, "field 'sellFasterBtn'", Button.class);
    target.vipImg = Utils.findRequiredViewAsType(source, R.id.vip_icon, "field 'vipImg'", ImageView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After a first unbind target is null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.container = null;
    target.title = null;
    target.sellFasterBtn = null;
    target.vipImg = null;
    target.price = null;

    this.target = null;
  }
}
