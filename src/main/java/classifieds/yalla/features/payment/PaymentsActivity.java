/*
 * Shows the payment screen for one ad inside a toolbar container. The screen can start from a full
 * Ad parcel or from only its id. onCreate reads the extras written by the createIntent factories,
 * picks the matching PaymentsFragment factory, and adds the fragment only on first creation; after
 * recreation it finds the fragment by tag instead. The flow mode decides whether the skip action
 * is shown and whether leaving the screen posts an AdPostedEvent through the injected dispatcher.
 * Activity results are passed on to the fragment so its payment processor can handle them.
 */
package classifieds.yalla.features.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import classifieds.yalla.features.ad.posting.PostingEventDispatcher;
import ads2.Ad;
import classifieds.yalla.shared.activity.BaseActivity;
import classifieds.yalla.shared.events.AdPostedEvent;
import classifieds.yalla.shared.utils.ToolbarHelper;

import com.lalafo.R;

import javax.inject.Inject;

public class PaymentsActivity extends BaseActivity {

    /**
     * Both factories store the flow mode under the FlowModeExtra class name, the same key onCreate
     * reads; this one passes the whole Ad under "ad".
     */
    public static Intent createIntent(Context context, int flowMode, Ad ad) {
        Intent intent = new Intent(context, PaymentsActivity.class);
        intent.putExtra("ad", ad);
        intent.putExtra(FlowModeExtra.class.getName(), flowMode);
        return intent;
    }

    /**
     * Passes only the id under "ad_id"; onCreate then builds the fragment from the id.
     */
    public static Intent createIntent(Context context, int flowMode, long adId) {
        Intent intent = new Intent(context, PaymentsActivity.class);
        intent.putExtra("ad_id", adId);
        intent.putExtra(FlowModeExtra.class.getName(), flowMode);
        return intent;
    }

    @Inject PostingEventDispatcher eventDispatcher;
    private PaymentsFragment paymentsFragment;
    @BindView(R.id.toolbar) Toolbar toolbar;
    private long adId;
    private int flowMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container_with_toolbar);
        getComponent().inject(this);
        ButterKnife.bind(this);
        // The mode defaults to 2 when the extra is absent, and only the value 1 changes behaviour
        // in this class.
        flowMode = getIntent().getIntExtra(FlowModeExtra.class.getName(), 2);
        setupToolbar();
        Ad ad = getIntent().getParcelableExtra("ad");
        // The id comes from the parcel when one is present, otherwise from "ad_id", falling back
        // to -1; for example, an intent made with adId 42 gives 42.
        adId = ad != null ? ad.getId() : getIntent().getLongExtra("ad_id", -1L);
        // On first creation the fragment is built and added; after recreation the fragment manager
        // already holds it, so it is looked up by TAG instead.
        if (savedInstanceState == null) {
            if (getIntent().hasExtra("ad")) {
                paymentsFragment = PaymentsFragment.newInstance(ad);
            } else if (getIntent().hasExtra("ad_id")) {
                paymentsFragment = PaymentsFragment.newInstance(adId);
            } else {
                // An intent with neither extra cannot name an ad, so creation stops here.
                throw new IllegalArgumentException("Need Ad id or Ad instance");
            }

            getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, paymentsFragment, PaymentsFragment.TAG)
                .commit();
        } else {
            paymentsFragment = (PaymentsFragment) getSupportFragmentManager().findFragmentByTag(PaymentsFragment.TAG);
        }
    }

    private void setupToolbar() {
        // The navigation click goes to onSkipClick, so the up arrow also dispatches the flow event
        // and then finishes the screen.
        ToolbarHelper.setupWithNavigation(this, toolbar, R.string.payment_sell_faster, this::onSkipClick);
    }

    void onSkipClick(View v) {
        dispatchFlowEvent();
        finishScreen();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_payment_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    // Only flow mode 1 offers the skip action
    @Override public boolean onPrepareOptionsMenu(Menu menu) {
        if (flowMode == 1) {
            menu.findItem(R.id.action_skip).setVisible(true);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_skip:
                // Same steps as onSkipClick: post the event first, then close.
                dispatchFlowEvent();
                finishScreen();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public void onBackPressed() {
        // The event is posted before the default back handling closes the activity.
        dispatchFlowEvent();
        super.onBackPressed();
    }

    private void finishScreen() {
        finish();
    }

    private void dispatchFlowEvent() {
        if (flowMode == 1) {
            // Posted only in flow mode 1; the event carries that mode and the ad id resolved in
            // onCreate.
            eventDispatcher.post(new AdPostedEvent(1, adId));
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment starts purchases with this activity, so results arrive here first and are
        // forwarded to the fragment's processor.
        paymentsFragment.onActivityResult(requestCode, resultCode, data);
    }
}
