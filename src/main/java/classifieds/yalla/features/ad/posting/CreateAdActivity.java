/*
 * Hosts the ad posting flow: it shows CreateAdFragment, owns the AdCreator that the fragment
 * reaches through AdCreatorProvider, and sends the finished body to the server. onCreate restores
 * the creator from saved state or builds a new one, empty for a new ad or seeded from the Ad in
 * the intent when editing. postAd guards against double submission with postingInProgress, and
 * postAdCallback clears that flag on every outcome. On success it records analytics, then either
 * opens the posted-ad page or posts an AdPostedEvent, and finishes.
 */
package classifieds.yalla.features.ad.posting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.widget.Toast;

import classifieds.yalla.api.ApiCallback;
import classifieds.yalla.features.category.CategoryIds;
import classifieds.yalla.features.draft.storage.DraftStorage;
import classifieds.yalla.features.deeplink.Link;
import classifieds.yalla.features.deeplink.PostLink;
import classifieds.yalla.features.payment.PaymentManager;
import classifieds.yalla.features.tracking.TrackingEvent;
import classifieds.yalla.features.tracking.analytics.PushTypeNames;
import ads2.Ad;
import classifieds.yalla.model.ads.postad.PostAdResponse;
import classifieds.yalla.shared.activity.BaseToolbarActivity;
import classifieds.yalla.shared.events.AdPostedEvent;
import logging.Logger;
import classifieds.yalla.shared.emitter.result.ActivityResultEmitter;
import classifieds.yalla.shared.emitter.result.AnalyticsEvent;

import com.lalafo.R;

import javax.inject.Inject;

public class CreateAdActivity extends BaseToolbarActivity
        implements AdCreatorProvider {

    private static final String TAG = CreateAdActivity.class.getSimpleName();

    /**
     * The presence of this extra is what makes the screen an edit rather than a new post.
     */
    private static final String EXTRA_AD = "ad";

    @Inject
    PaymentManager paymentManager;

    @Inject
    EventBus eventBus;

    @Inject
    ActivityResultEmitter preferences;

    @Inject
    DraftStorage draftStorage;

    /**
     * True from the moment postAd starts a request until the callback succeeds or fails, or until
     * the call throws. While it is set, further postAd calls do nothing.
     */
    private boolean postingInProgress = false;
    private AdCreator adCreator = null;

    public static Intent createIntent(Context context) {
        return new Intent(context, CreateAdActivity.class);
    }

    public static Intent createDeepLinkIntent(Context context, Link link) {
        Intent intent = new Intent(context, CreateAdActivity.class);
        intent.putExtra("deep_link", link);
        return intent;
    }

    public static Intent createAdEditIntent(Context context, Ad ad) {
        Intent intent = new Intent(context, CreateAdActivity.class);
        intent.putExtra(EXTRA_AD, ad);
        return intent;
    }

    @Override
    public AdCreator getAdCreator() {
        return adCreator;
    }

    @Override
    public void postAd(String deviceId) {
        if (!postingInProgress) {
            postingInProgress = true;
            try {
                // Only new ads get the hash field; an edit sends the body built from the existing
                // ad as it is.
                if (!isEditingAd()) {
                    adCreator.addHash(deviceId, userManager.getUserId());
                }
                adService.postAd(postAdCallback, adCreator.getPostAdBody(), deviceId);
            } catch (Throwable t) {
                Logger.error(TAG, "failed to execute postAd method!", t);
                showToast(getString(R.string.error_something_happened));
                postingInProgress = false;
            }
        }
    }

    @Override
    protected void injectDependencies(Context context) {
        getComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(null);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.create_ad);
        }

        analytics.trackScreen("Post");
        if (getIntent().hasExtra("push_type")) {
            int type = getIntent().getIntExtra("push_type", 0);
            TrackingEvent event = new TrackingEvent.Builder()
                    .put("name", PushTypeNames.getName(type))
                    .build();
            analytics.trackPushOpened(event);
        }

        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores it, so only the creator needs to be read back.
        if (savedInstanceState == null) {
            String createAdTag = CreateAdFragment.TAG;
            getSupportFragmentManager().beginTransaction().replace(R.id.container, CreateAdFragment.newInstance(), createAdTag)
                    .commit();
        } else {
            adCreator = savedInstanceState.getParcelable("ad_creator");
        }

        // Reached on a fresh start, or when saved state holds no creator. The draft storage is
        // cleared before the new creator is built.
        if (adCreator == null) {
            draftStorage.clear();
            if (isEditingAd()) {
                adCreator = AdCreator.create(getEditedAd());
            } else {
                adCreator = AdCreator.create();
            }
        }

        // Tracked only on a fresh start, so a rotation does not count as a second start.
        if (savedInstanceState == null) {
            analytics.trackPostStarted(new TrackingEvent());
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        updateTitle();
    }

    private void updateTitle() {
        if (getSupportActionBar() != null) {
            // The title reads Edit when the creator holds an existing ad, and Create ad otherwise.
            int titleId = adCreator != null && adCreator.hasAd() ? R.string.edit : R.string.create_ad;
            getSupportActionBar().setTitle(titleId);
        }
    }

    private boolean isEditingAd() {
        return getIntent().hasExtra(EXTRA_AD);
    }

    private Ad getEditedAd() {
        return getIntent().getParcelableExtra(EXTRA_AD);
    }

    private CreateAdFragment findCreateAdFragment() {
        return (CreateAdFragment) getSupportFragmentManager().findFragmentByTag(CreateAdFragment.TAG);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up goes back one fragment while any remain on the back stack, and leaves the
                // activity only from the first screen.
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack();
                } else {
                    finish();
                }
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("ad_creator", adCreator);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads the creator again here as well, replacing the one restored in onCreate.
        adCreator = savedInstanceState.getParcelable("ad_creator");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Permission results for this request code are handed to the fragment that asked for
            // them.
            case 108:
                Fragment fragment = findCreateAdFragment();
                if (fragment != null) {
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 201 the emitter is told whether that request ended canceled.
        if(requestCode == 201){
            preferences.emit(AnalyticsEvent.REQUEST_CANCELED, (resultCode == RESULT_CANCELED));
        }
    }

    private ApiCallback postAdCallback = new ApiCallback<PostAdResponse>() {

        @Override
        public void onRequestStarted() {
            showProgress(false);
        }

        // categoryId stays 0 when there is no creator and becomes -1 when no category was chosen.
        // It is sent as text in the event.
        private void processSuccess(PostAdResponse data) {
            postingInProgress = false;
            setResult(RESULT_OK);
            long categoryId = 0;
            if (adCreator != null) {
                categoryId = adCreator.getCategoryId();
            }
            if (isEditingAd()) {
                TrackingEvent event = new TrackingEvent.Builder()
                        .put("category_id", categoryId + "")
                        .build();
                analytics.trackAdEdited(event);
                Toast.makeText(getApplicationContext(), R.string.thank_for_ad, Toast.LENGTH_LONG).show();
            } else {
                TrackingEvent event = new TrackingEvent.Builder()
                        .put("category_id", categoryId + "")
                        .build();
                analytics.trackAdPosted(event);
                trackUsedCarsCategory(categoryId);
                // With payments enabled the posted-ad page opens; otherwise listeners learn of the
                // new ad through the event bus.
                if (paymentManager.isEnabled()) {
                    navigator.openAdPostedPage(CreateAdActivity.this, 1, data.getAddId());
                } else {
                    eventBus.post(new AdPostedEvent(1, data.getAddId()));
                }
            }
            finish();
        }

        @Override
        public void onSuccess(PostAdResponse data) {
            // Any exception from success handling is logged and dropped. hideProgress is skipped
            // in that case, but the flag below is still cleared.
            try {
                processSuccess(data);
                hideProgress();
            } catch (Throwable t) {
                Logger.error(TAG, "failed to processSuccess", t);
            }
            postingInProgress = false;
        }

        @Override
        public void onError(String errorMessage) {
            hideProgress();
            showMessage(errorMessage);
            postingInProgress = false;
        }
    };

    private void trackUsedCarsCategory(long categoryId) {
        // The category id is cast to int before it is matched against the two used-car id sets.
        if (featureFlags.isUsedCarsTrackingEnabled() &&
                (CategoryIds.USED_CARS_RS_MICRO_SERVICES.matches((int) categoryId) ||
                        CategoryIds.USED_CARS_RS_MONOLIT.matches((int) categoryId))) {
            analytics.trackUsedCarsPosted(new TrackingEvent());
        }
    }

    @Override
    public boolean handlesLink(Link link) {
        return link instanceof PostLink;
    }
}
