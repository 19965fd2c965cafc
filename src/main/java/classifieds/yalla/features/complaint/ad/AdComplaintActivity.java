/*
 * Hosts the ad complaint screen. newIntent packs the ad id into the intent. On first creation,
 * onCreate places an AdComplaintFragment for that id into the container. The toolbar's up button
 * pops the fragment back stack when it has entries and otherwise closes the activity.
 */
package classifieds.yalla.features.complaint.ad;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import classifieds.yalla.shared.activity.BaseToolbarActivity;

import com.lalafo.R;

public class AdComplaintActivity extends BaseToolbarActivity {

    public static Intent newIntent(Context from, long adId) {
        Intent intent = new Intent(from, AdComplaintActivity.class);
        // The "ad_id" key must match the one read in getAdId.
        intent.putExtra("ad_id", adId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the window's background drawable, leaving the layout's own views to paint the
        // screen.
        getWindow().setBackgroundDrawable(null);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the existing one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, AdComplaintFragment.newInstance(getAdId()), AdComplaintFragment.TAG).commit();
        }
    }

    private long getAdId() {
        // If the extra is missing, the id defaults to 0.
        return getIntent().getLongExtra("ad_id", 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean resultConsumed;
        switch (item.getItemId()) {
            case android.R.id.home:
                // With one or more back stack entries, up goes back one fragment; with zero
                // entries, it finishes the activity.
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    getSupportFragmentManager().popBackStack();
                } else {
                    finish();
                }
                resultConsumed = true;
                break;
            default:
                resultConsumed = super.onOptionsItemSelected(item);
                break;
        }
        return resultConsumed;
    }
}
