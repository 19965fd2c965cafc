/*
 * Generated ButterKnife binding that ButterKnife.bind constructs for an ImageAdRenderer. The
 * constructor finds the three views in the inflated cell and writes them into the renderer's
 * package-visible fields, and unbind nulls them again.
 */
package classifieds.yalla.shared.adapter.renderer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lalafo.R;

public class ImageAdRenderer_ViewBinding<T extends ImageAdRenderer> implements Unbinder {
  protected T target;

  public ImageAdRenderer_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must contain all three views with these types.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.vipImg = Utils.findRequiredViewAsType(source, R.id.vip_icon, "field 'vipImg'", ImageView.class);
    target.sellFasterBtn = Utils.findRequiredViewAsType(source, R.id.sell_faster_btn, "field 'sellFasterBtn'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.vipImg = null;
    target.sellFasterBtn = null;

    this.target = null;
  }
}
