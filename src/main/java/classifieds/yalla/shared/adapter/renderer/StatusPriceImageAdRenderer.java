/*
 * Renders an ad as an image cell with price, VIP marker, an optional sell-faster button and a
 * status line. Views are bound in setUpView and clicks are wired in hookListeners, both after the
 * Renderer base inflates layout_status_price_image_ad_item. render runs for each ad and updates
 * every bound view from it. The status text is shown only while the ad reports isWaiting;
 * otherwise the status view is hidden.
 */
package classifieds.yalla.shared.adapter.renderer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import classifieds.yalla.features.ad.grid.AdsGridConfig;
import ads2.Ad;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lalafo.R;
import com.pedrogomez.renderers.Renderer;

import rx.functions.Action1;

public class StatusPriceImageAdRenderer extends Renderer<Ad> {

    @BindView(R.id.image) SimpleDraweeView image;
    @BindView(R.id.price) TextView price;
    @BindView(R.id.status) TextView status;
    @BindView(R.id.vip_icon) ImageView vipImg;
    @BindView(R.id.sell_faster_btn) Button sellFasterBtn;

    private final AdsGridConfig adImageLoader;
    private final Action1<Ad> itemClickAction;
    /**
     * Optional: null leaves the button without a listener, and the binder is told that no handler
     * exists.
     */
    private final Action1<Ad> sellFasterAction;

    private final VipIconBinder vipIconBinder;
    private final AdPriceBinder priceBinder;
    private final SellFasterBinder sellFasterBinder;

    public StatusPriceImageAdRenderer(AdsGridConfig adImageLoader, Action1<Ad> itemClickAction, Action1<Ad> sellFasterAction) {
        this.adImageLoader = adImageLoader;
        this.itemClickAction = itemClickAction;
        this.sellFasterAction = sellFasterAction;
        vipIconBinder = new VipIconBinder();
        priceBinder = new AdPriceBinder();
        sellFasterBinder = new SellFasterBinder();
    }

    @Override
    protected void setUpView(View rootView) {
        // Binding has to happen here because hookListeners, which the base calls next, uses
        // sellFasterBtn.
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void hookListeners(View view) {
        view.setOnClickListener(this::onItemClick);
        if (sellFasterAction != null) sellFasterBtn.setOnClickListener(this::onSellFasterClick);
    }

    void onItemClick(View view) {
        itemClickAction.call(getContent());
    }

    void onSellFasterClick(View view) {
        sellFasterAction.call(getContent());
    }

    @Override
    protected View inflate(LayoutInflater layoutInflater, ViewGroup parent) {
        return layoutInflater.inflate(R.layout.layout_status_price_image_ad_item, parent, false);
    }

    @Override
    public void render() {
        Ad ad = getContent();
        bindImage(ad);
        vipIconBinder.bind(ad, vipImg);
        priceBinder.bind(ad, price);
        // The binder gets two flags, one for whether AdsGridConfig marks the ad as sell-faster and
        // one for whether a handler was given.
        sellFasterBinder.bind(adImageLoader.isSellFaster(ad), sellFasterAction != null, sellFasterBtn);
        bindStatus(ad);
    }

    private void bindImage(Ad ad) {
        adImageLoader.load(ad, image);
    }

    private void bindStatus(Ad ad) {
        // Both branches set visibility, so a cell reused for a non-waiting ad hides the status
        // left by a waiting one.
        if (ad.isWaiting()) {
            // The text is updated only for waiting ads; a hidden status view keeps whatever it
            // showed before.
            status.setText(ad.getStatus());
            showStatus();
        } else
            hideStatus();
    }

    private void showStatus() {
        status.setVisibility(View.VISIBLE);
    }

    private void hideStatus() {
        status.setVisibility(View.GONE);
    }
}
