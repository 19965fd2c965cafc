/*
 * Hosts the ad page screen. Static factories build intents that carry a parcelable ad under "ad",
 * plus an optional deep link or a from-chat flag. On first creation the activity reads these
 * extras, reports a push-open event when a push type is present, and puts an AdPageFragment into
 * the container. Up navigation pops the fragment back stack before it finishes the activity.
 * Results for request code 201 are passed on through the injected emitter.
 */
package classifieds.yalla.features.ad.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import classifieds.yalla.features.deeplink.AdLink;
import classifieds.yalla.features.deeplink.Link;
import classifieds.yalla.features.tracking.TrackingEvent;
import classifieds.yalla.features.tracking.analytics.PushTypeNames;
import ads2.Ad;
import classifieds.yalla.shared.activity.BaseUIEventActivity;
import classifieds.yalla.shared.eventbus.events.ActivityResultEmitter;
import classifieds.yalla.shared.eventbus.events.AnalyticsEvent;

import com.lalafo.R;

import javax.inject.Inject;

public class AdPageActivity extends BaseUIEventActivity {

    @Inject
    ActivityResultEmitter eventSender;

    /**
     * Stores the link under "deep_link" next to the ad; this class's own onCreate never reads that
     * key.
     */
    public static Intent createIntentWithLink(Context context, Ad ad, Link deepLink) {
        Intent intent = new Intent(context, AdPageActivity.class);
        intent.putExtra("ad", ad);
        intent.putExtra("deep_link", deepLink);
        return intent;
    }

    public static Intent createIntent(Context context, Ad ad) {
        Intent intent = new Intent(context, AdPageActivity.class);
        intent.putExtra("ad", ad);
        return intent;
    }

    /**
     * Only this factory sets "is_open_from_chat"; intents from the other factories read as false
     * in onCreate.
     */
    public static Intent createIntentFromChat(Context context, Ad ad, boolean isOpenFromChat) {
        Intent intent = new Intent(context, AdPageActivity.class);
        intent.putExtra("ad", ad);
        intent.putExtra("is_open_from_chat", isOpenFromChat);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity skips this, since the fragment manager restores the fragment it
        // already added.
        if (savedInstanceState == null) {
            // With no extras there is no ad to show, so the activity closes at once.
            if (getIntent().getExtras() == null) {
                finish();
            } else {
                if (getIntent().hasExtra("push_type")) {
                    int pushType = getIntent().getIntExtra("push_type", 0);
                    // The numeric push type is mapped to a name before it is tracked.
                    TrackingEvent event = new TrackingEvent.TrackingEventBuilder()
                            .put("name", PushTypeNames.getName(pushType)).build();
                    AnalyticsTracker.trackPushOpened(event);
                }
                boolean is_open_from_chat = getIntent().getExtras().getBoolean("is_open_from_chat", false);
                getSupportFragmentManager().beginTransaction().replace(R.id.container, AdPageFragment.newInstance(getAd(), is_open_from_chat)).commit();
            }
        }
    }

    /**
     * Assumes extras are non-null; onCreate checks this before calling it.
     */
    private Ad getAd() {
        return (Ad) getIntent().getExtras().getParcelable("ad");
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // With one back stack entry, Up pops it and the activity stays open; with zero, Up
                // finishes the activity.
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack();
                } else {
                    finish();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean isAdLink(Link deepLink) {
        return deepLink instanceof AdLink;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reports whether the activity started with request code 201 was cancelled
        if (requestCode == 201) {
            // Emits true only when the result is RESULT_CANCELED, and false for any other code.
            eventSender.emit(AnalyticsEvent.AUTH_CANCELED, resultCode == RESULT_CANCELED);
        }
    }
}
