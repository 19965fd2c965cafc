/*
 * Shows the details of one ad (title, description, price, counters, parameter rows, seller,
 * channel buttons, banner, map and paid-status block) as the passive view of an AdPagePresenter.
 * The presenter drives it by calling the show and hide methods, and every click is handed back to
 * that presenter, which then answers through an open method that calls the navigator. The ad
 * travels from newInstance through the fragment arguments into the presenter built in
 * createPresenter. The seller and paid-status blocks start as ViewStubs and are inflated on first
 * use, and the map is a lite-mode map fragment placed once in initViews.
 */
package classifieds.yalla.features.ad.page.fields;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import classifieds.yalla.app.App;
import classifieds.yalla.features.ad.page.AdFieldsUpdatable;
import classifieds.yalla.features.ad.posting.CircleOptionsFactory;
import classifieds.yalla.features.b.AdCardPlace;
import classifieds.yalla.features.b.AdLayoutHelper;
import classifieds.yalla.features.b.BannerBinder;
import classifieds.yalla.features.location.set_location.LocationPermissionRequester;
import ads2.Ad;
import classifieds.yalla.model.ads.InfoParam;
import classifieds.yalla.categories.domain.model.Category;
import classifieds.yalla.model.users.User;
import classifieds.yalla.shared.e.FragmentPlacer;
import classifieds.yalla.shared.navigation.ActivityHelper;
import classifieds.yalla.shared.l.LetterDrawableFactory;
import classifieds.yalla.shared.l.MessageDisplayer;
import classifieds.yalla.shared.ti_base.BaseMvpUIEventFragment;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.lalafo.R;

import net.grandcentrix.thirtyinch.TiPresenter;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

public class AdPageFieldsFragment extends BaseMvpUIEventFragment implements AdFieldsUpdatable, AdFieldsView {

    public static final String TAG = AdPageFieldsFragment.class.getSimpleName();

    @Inject
    Provider<AdPagePresenter> presenterProvider;

    @Inject
    MessageDisplayer imageLoader;

    @Inject
    ActivityHelper navigator;

    @Override
    public TiPresenter providePresenter() {
        // Delegates to createPresenter so the presenter is built from the ad stored in the
        // arguments.
        return createPresenter();
    }

    @Inject BannerBinder bannerBinder;
    @Inject AdLayoutHelper bannerFactory;
    /**
     * Used only in onMapReady to build the camera move for the ad location.
     */
    @Inject LocationPermissionRequester mapCameraFactory;

    @BindView(R.id.banner_container) FrameLayout bannerContainer;
    @BindView(R.id.params_container) LinearLayout paramsContainerLt;
    @BindView(R.id.title) TextView titleTv;
    @BindView(R.id.desc) TextView descTv;
    @BindView(R.id.date) TextView dateTv;
    @BindView(R.id.id) TextView idTv;
    @BindView(R.id.views) TextView viewsTv;
    @BindView(R.id.likes) TextView likesTv;
    @BindView(R.id.price) TextView priceTv;
    @BindView(R.id.user_container_stub) ViewStub userContainerStub;
    /**
     * Stays null until ensureUserInfoInflated runs, and doubles as the "stub already inflated"
     * flag; the three views below are set in the same step.
     */
    private View userContainer;
    private TextView userNameTv;
    private ImageView userIconIv;
    private TextView userCityTv;
    @BindView(R.id.share_container) View shareContainer;
    @BindView(R.id.vip_info_container_stub) ViewStub vipInfoContainerStub;
    /**
     * Null until ensureVipInfoInflated runs; the button and text views below are filled in the
     * same step and are null before it.
     */
    private View vipInfoView;
    private Button extendButton;
    private TextView vipStatusTv;
    private TextView vipDateTv;
    private View vipDotView;
    @BindView(R.id.whatsapp) View whatsApp;
    @BindView(R.id.viber) View viber;
    @BindView(R.id.messenger) View messenger;
    @BindView(R.id.fb) View fb;
    @BindView(R.id.twitter) View twitter;
    @BindView(R.id.map_container) FrameLayout mapContainer;
    @BindView(R.id.similar_ads_title) TextView similarAdsTitle;

    /**
     * Created in initViews; showMap relies on it already existing.
     */
    private SupportMapFragment mapFragment;

    /**
     * The "ad" key here must match the key read back in createPresenter, or the presenter receives
     * a null ad.
     */
    public static AdPageFieldsFragment newInstance(Ad ad) {
        AdPageFieldsFragment f = new AdPageFieldsFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("ad", ad);
        f.setArguments(bundle);

        return f;
    }

    @Override
    protected void initialiseInjector(Context context) {
        App.getAppComponent(context).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ad_fields;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        initMapFragment();

        if(isHeaderContainer()) {
            applyHeaderPadding();
        }
    }

    private void initMapFragment() {
        // Lite mode renders a non-interactive map image, and the map toolbar is turned off, so
        // taps reach only the click listener set in onMapReady.
        GoogleMapOptions options = new GoogleMapOptions().liteMode(true).mapToolbarEnabled(false);
        mapFragment = SupportMapFragment.newInstance(options);

        FragmentPlacer.place(R.id.map_container, this, mapFragment);
    }

    private boolean isHeaderContainer() {
        // getId() is the id of the container this fragment was added to, so the padding change
        // applies only when it sits in the header container.
        return getId() == R.id.header;
    }

    private void applyHeaderPadding() {
        // contentView is the root view held by the base fragment; all its padding is cleared when
        // hosted in the header.
        contentView.setPadding(0, 0, 0, 0);
    }

    public AdPagePresenter createPresenter() {
        AdPagePresenter presenter = presenterProvider.get();
        // With no arguments the presenter is given a null ad; no check is made here.
        Ad ad = null;

        if(getArguments() != null) {
            ad = getArguments().getParcelable("ad");
        }

        presenter.setAd(ad);

        return presenter;
    }

    @Override
    public void showUserName(String userName) {
        ensureUserInfoInflated();

        // The icon is a drawable made from the user name at a size read from a dimension resource.
        userIconIv.setImageDrawable(LetterDrawableFactory.create(userName, getResources().getDimensionPixelSize(R.dimen.small_mark_letter_font_size)));
        userIconIv.setVisibility(View.VISIBLE);
        userNameTv.setText(userName);
        userNameTv.setVisibility(View.VISIBLE);
        // The listener is set again on each call, replacing the earlier one, so repeated calls
        // keep a single handler.
        userContainer.setOnClickListener(this::onUserContainerClick);
        userContainer.setVisibility(View.VISIBLE);
    }

    /**
     * getPresenter() returns the base presenter type, hence the cast; the same pattern is used by
     * every click handler below.
     */
    void onUserContainerClick(View view) {
        ((AdPagePresenter) getPresenter()).onUserClick();
    }

    @Override
    public void showShareContainer() {
        shareContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideShareContainer() {
        shareContainer.setVisibility(View.GONE);
    }

    @Override
    public void showViber() {
        viber.setVisibility(View.VISIBLE);
        viber.setOnClickListener(this::onViberClick);
    }

    void onViberClick(View view) {
        ((AdPagePresenter) getPresenter()).onViberClick();
    }

    @Override
    public void hideViber() {
        viber.setVisibility(View.GONE);
    }

    @Override
    public void openViber(String viberPhone) {
        // Each channel passes its own numeric code to openSocialLink (WhatsApp 1, Messenger 2,
        // Viber 3, Facebook 4, Twitter 5) together with the value from the presenter.
        navigator.openSocialLink(getActivity(), viberPhone, 3);
    }

    @Override
    public void showFacebook() {
        fb.setVisibility(View.VISIBLE);
        fb.setOnClickListener(this::onFacebookClick);
    }

    void onFacebookClick(View view) {
        ((AdPagePresenter) getPresenter()).onFacebookClick();
    }

    @Override
    public void hideFacebook() {
        fb.setVisibility(View.GONE);
    }

    @Override
    public void openFacebook(String facebookPage) {
        navigator.openSocialLink(getActivity(), facebookPage, 4);
    }

    @Override
    public void showMessenger() {
        messenger.setVisibility(View.VISIBLE);
        messenger.setOnClickListener(this::onMessengerClick);
    }

    void onMessengerClick(View view) {
        ((AdPagePresenter) getPresenter()).onMessengerClick();
    }

    @Override
    public void hideMessenger() {
        messenger.setVisibility(View.GONE);
    }

    @Override
    public void openMessenger(String messengerChatId) {
        navigator.openSocialLink(getActivity(), messengerChatId, 2);
    }

    @Override
    public void showTwitter() {
        twitter.setVisibility(View.VISIBLE);
        twitter.setOnClickListener(this::onTwitterClick);
    }

    void onTwitterClick(View view) {
        ((AdPagePresenter) getPresenter()).onTwitterClick();
    }

    @Override
    public void hideTwitter() {
        twitter.setVisibility(View.GONE);
    }

    @Override
    public void openTwitter(String userNickName) {
        navigator.openSocialLink(getActivity(), userNickName, 5);
    }

    @Override
    public void showWhatsApp() {
        whatsApp.setVisibility(View.VISIBLE);
        whatsApp.setOnClickListener(this::onWhatsAppClick);
    }

    void onWhatsAppClick(View view){
        ((AdPagePresenter) getPresenter()).onWhatsAppClick();
    }

    @Override
    public void hideWhatsApp() {
        whatsApp.setVisibility(View.GONE);
    }

    @Override
    public void openWhatsApp(String phone) {
        navigator.openSocialLink(getActivity(), phone, 1);
    }

    @Override
    public void showTitle(Spanned title) {
        titleTv.setText(title);
        titleTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTitle() {
        titleTv.setVisibility(View.GONE);
    }

    @Override
    public void showDescription(Spanned desc) {
        descTv.setText(desc);
        descTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDescription() {
        descTv.setVisibility(View.GONE);
    }

    @Override
    public void showCity(String city) {
        // userCityTv is set only by ensureUserInfoInflated, so showCity and hideCity need
        // showUserName to have run before them.
        userCityTv.setText(city);
        userCityTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCity() {
        userCityTv.setVisibility(View.GONE);
    }

    @Override
    public void showDate(String date) {
        dateTv.setText(date);
        dateTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDate() {
        dateTv.setVisibility(View.GONE);
    }

    @Override
    public void showViews(long views) {
        // Shown as a plain number with no grouping, e.g. 1500 becomes "1500".
        viewsTv.setText(String.valueOf(views));
        viewsTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideViews() {
        viewsTv.setVisibility(View.GONE);
    }

    @Override
    public void showLikes(long likes) {
        likesTv.setText(String.valueOf(likes));
        likesTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLikes() {
        likesTv.setVisibility(View.GONE);
    }

    @Override
    public void showPrice(String price) {
        priceTv.setText(price);
        priceTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePrice() {
        priceTv.setVisibility(View.GONE);
    }

    /**
     * There is no matching show method; idTv is only ever hidden from here.
     */
    @Override
    public void hideId() {
        idTv.setVisibility(View.GONE);
    }

    @Override
    public void showParams(List<InfoParam> infoParams) {
        // Clearing first stops repeated calls from stacking duplicate rows; an empty list leaves
        // the container visible with no rows.
        paramsContainerLt.removeAllViews();

        for (InfoParam param : infoParams) {
            // Inflated with attachToRoot false so the row takes layout params from the parent,
            // then added by addView below.
            View paramView = getActivity().getLayoutInflater().inflate(R.layout.layout_info_param_item, paramsContainerLt, false);
            // The lookup is scoped to the row view, so this R.id.title is the row's own label and
            // not the fragment's titleTv.
            TextView nameTv = (TextView) paramView.findViewById(R.id.title);
            nameTv.setText(param.getParamName());

            TextView valueTv = (TextView) paramView.findViewById(R.id.value);
            valueTv.setText(param.getValueName());

            paramsContainerLt.addView(paramView);
        }

        paramsContainerLt.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideParams() {
        paramsContainerLt.setVisibility(View.GONE);
    }

    @Override
    public void showBanner(Category category) {
        // The banner is added only once
        if (bannerContainer.getChildCount() <= 0) {
            // The banner is created for the FIRST_AD_PAGE placement and then bound with the
            // category passed in.
            PublisherAdView bannerView = bannerFactory.createBanner(AdCardPlace.FIRST_AD_PAGE);
            bannerContainer.addView(bannerView);
            bannerBinder.bind(bannerView, category);
        }
    }

    @Override
    public void showSimilarAdsTitle() {
        similarAdsTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSimilarAdsTitle() {
        // INVISIBLE keeps the title's space in the layout, unlike the GONE used by the other hide
        // methods.
        similarAdsTitle.setVisibility(View.INVISIBLE);
    }

    @Override
    public void openUserProfile(User user) {
        navigator.openUserProfile(getContext(), user);
    }

    @Override
    public void showMap(final LatLng latLng) {
        mapContainer.setVisibility(View.VISIBLE);

        // The map arrives asynchronously; latLng is captured in the lambda so the callback uses
        // the location from this call.
        mapFragment.getMapAsync(map -> onMapReady(latLng, map));
    }

    void onMapReady(LatLng latLng, GoogleMap map) {
        // Clearing first stops repeated showMap calls from stacking circles on the same map.
        map.clear();
        map.moveCamera(mapCameraFactory.createCameraUpdate(latLng, 13.5f));
        // The listener reports the ad location captured here, not the tapped point, so any tap
        // opens the same place.
        map.setOnMapClickListener(clickedLatLng -> onMapClick(latLng, clickedLatLng));

        // The circle is built around the ad location; its style comes from CircleOptionsFactory.
        CircleOptions circleOptions = CircleOptionsFactory.create(getContext(), latLng);
        map.addCircle(circleOptions);
    }

    /**
     * clickedLatLng is ignored; only the ad's centre is passed on.
     */
    void onMapClick(LatLng centerLatLng, LatLng clickedLatLng) {
        ((AdPagePresenter) getPresenter()).onMapClick(centerLatLng);
    }

    @Override
    public void openMap(LatLng latLng, String address) {
        navigator.openMap(getActivity(), latLng.latitude, latLng.longitude, address);
    }

    @Override
    public void updateAd(Ad ad) {
        ((AdPagePresenter) getPresenter()).updateAd(ad);
    }

    @Override
    public void showVipActive(String expireDate) {
        ensureVipInfoInflated();

        vipStatusTv.setText(R.string.payment_active);
        vipStatusTv.setTextColor(ContextCompat.getColor(getContext(), R.color.green_light));
        // expireDate is inserted into the payment_to_date resource template by String.format.
        vipDateTv.setText(String.format(getString(R.string.payment_to_date), expireDate));
        vipDotView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showVipInactive() {
        ensureVipInfoInflated();

        vipStatusTv.setText(R.string.payment_inactive);
        vipStatusTv.setTextColor(ContextCompat.getColor(getContext(), R.color.pink));
        // vipDateTv is left as it was, so it keeps any date set by an earlier showVipActive call.
        vipDotView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void openVipExtension(Ad ad) {
        navigator.openPayment(getContext(), 2, ad);
    }

    // Inflates the VIP info stub on first use
    private void ensureVipInfoInflated() {
        if (vipInfoView == null) {
            // A ViewStub can be inflated only once, since it leaves its parent on inflation; the
            // null check above keeps later calls from inflating again.
            vipInfoView = vipInfoContainerStub.inflate();

            extendButton = ButterKnife.findById(vipInfoView, R.id.extend_btn);
            vipStatusTv = ButterKnife.findById(vipInfoView, R.id.vip_status);
            vipDateTv = ButterKnife.findById(vipInfoView, R.id.vip_date);
            vipDotView = ButterKnife.findById(vipInfoView, R.id.dot);

            // The listener is attached once, at inflation, so repeated show calls do not rebind
            // it.
            extendButton.setOnClickListener(this::onExtendClick);
        }
    }

    void onExtendClick(View view) {
        ((AdPagePresenter) getPresenter()).onExtendClick();
    }

    // Inflates the user info stub on first use
    private void ensureUserInfoInflated() {
        if (userContainer == null) {
            // Same one-time inflation guard as the paid-status block, keyed on userContainer.
            userContainer = userContainerStub.inflate();

            userNameTv = ButterKnife.findById(userContainer, R.id.user_name);
            userIconIv = ButterKnife.findById(userContainer, R.id.icon);
            userCityTv = ButterKnife.findById(userContainer, R.id.city);
        }
    }

}
