/*
 * Renders an ad as a text-only cell with its formatted price, normalized title, a seller, city and
 * time line, and the VIP marker. Views are bound in setUpView, and only the whole-item click is
 * wired. render fills every text view from the current ad on each call, so a reused cell shows
 * nothing from the ad it held before.
 */
package classifieds.yalla.shared.adapter.renderer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import classifieds.yalla.features.ad.grid.AdsGridConfig;
import ads2.Ad;
import classifieds.yalla.shared.utils.PriceFormatter;
import classifieds.yalla.shared.utils.StringUtils;

import com.lalafo.R;
import com.pedrogomez.renderers.Renderer;

import rx.functions.Action1;

public class InfoTitlePriceAdRenderer extends Renderer<Ad> {

    @BindView(R.id.price) TextView price;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.info) TextView info;
    @BindView(R.id.vip_icon) ImageView vipImg;

    private final AdsGridConfig adImageLoader;
    private final Action1<Ad> itemClickAction;
    private final Action1<Ad> sellFasterAction;

    private final VipIconBinder vipIconBinder;

    public InfoTitlePriceAdRenderer(AdsGridConfig adImageLoader, Action1<Ad> itemClickAction, Action1<Ad> sellFasterAction) {
        this.adImageLoader = adImageLoader;
        this.itemClickAction = itemClickAction;
        this.sellFasterAction = sellFasterAction;
        vipIconBinder = new VipIconBinder();
    }

    @Override
    protected void setUpView(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected void hookListeners(View view) {
        view.setOnClickListener(this::onItemClick);
    }

    void onItemClick(View view) {
        itemClickAction.call(getContent());
    }

    @Override
    protected View inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.layout_info_title_price_ad_item, parent, false);
    }

    @Override
    public void render() {
        Ad ad = getContent();
        bindPrice(ad);
        bindTitle(ad);
        bindInfo(ad);
        vipIconBinder.bind(ad, vipImg);
    }

    private void bindInfo(Ad ad) {
        String time = ad.getCreateTime();
        String city = ad.getCity();
        String username = ad.getUsername();
        // Plain concatenation: username "seller", city "Osh" and time "today" give "seller • Osh
        // today". A null part prints as "null".
        info.setText(username + " • " + city + " " + time);
    }

    private void bindPrice(Ad ad) {
        // Formatting needs Android resources, taken from the context of the rendered cell.
        String text = PriceFormatter.format(ad, getContext().getResources());
        price.setText(text);
        // The text is set even when empty, and the view then becomes GONE so it leaves no gap.
        // Both branches set visibility because a reused cell may still carry the previous ad's
        // state.
        if (!StringUtils.isEmpty(text)) showPrice(); else hidePrice();
    }

    private void showPrice() {
        price.setVisibility(View.VISIBLE);
    }

    private void hidePrice() {
        price.setVisibility(View.GONE);
    }

    private void bindTitle(Ad ad) {
        title.setText(StringUtils.normalize(titleText(ad)));
    }

    private String titleText(Ad ad) {
        // Turns anything StringUtils.isEmpty flags into "", so normalize gets "" instead of the
        // raw empty value.
        return StringUtils.isEmpty(ad.getTitle()) ? "" : ad.getTitle();
    }
}
