/*
 * Shows the support request form for an ad and a user inside a toolbar container. An "ad_id" extra
 * is required; "user_id" falls back to -1. Both the toolbar's send action and the fragment's own
 * button call the fragment's sendSupportRequest.
 */
package classifieds.yalla.features.payment.support;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import classifieds.yalla.shared.activity.BaseActivity;
import classifieds.yalla.shared.utils.ToolbarHelper;

import com.lalafo.R;

public class PaymentSupportActivity extends BaseActivity {

    public static Intent createIntent(Context context, long adId, long userId) {
        Intent intent = new Intent(context, PaymentSupportActivity.class);
        intent.putExtra("ad_id", adId);
        intent.putExtra("user_id", userId);
        return intent;
    }

    @BindView(R.id.toolbar) Toolbar toolbar;
    private PaymentSupportFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container_with_toolbar);
        ButterKnife.bind(this);
        setupToolbar();
        // Creation stops when no ad id was passed.
        if (!getIntent().hasExtra("ad_id")) {
            throw new IllegalArgumentException("PaymentSupportInfo can't be null");
        }

        // Both ids are passed on as fragment arguments; a missing user id becomes -1.
        fragment = PaymentSupportFragment.newInstance(getIntent().getLongExtra("ad_id", -1L), getIntent().getLongExtra("user_id", -1L));
        // After recreation the fragment shown on screen is found by its class-name tag and
        // replaces the new instance, so the send action reaches the visible form.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, PaymentSupportFragment.class.getName())
                .commit();
        } else {
            fragment = (PaymentSupportFragment) getSupportFragmentManager().findFragmentByTag(PaymentSupportFragment.class.getName());
        }
    }

    private void setupToolbar() {
        ToolbarHelper.setup(this, toolbar, R.string.payment_contact_us);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_support, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_send:
                // Sending goes through the fragment, so the same checks run as for its button.
                fragment.sendSupportRequest();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
