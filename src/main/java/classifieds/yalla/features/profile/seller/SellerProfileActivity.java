/*
 * Hosts a seller profile for a User passed as the "user" Parcelable extra, which getStartIntent
 * sets. On first creation it finishes when the intent has no extras, and otherwise puts a
 * SellerProfileFragment for that user into the container. After a restore, the fragment manager
 * keeps the existing fragment, so nothing is added again.
 */
package classifieds.yalla.features.profile.seller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import classifieds.yalla.model.users.User;
import classifieds.yalla.shared.activity.BaseActivity;

import com.lalafo.R;

public class SellerProfileActivity  extends BaseActivity {

    public static Intent getStartIntent(Context context, User user) {
        Intent intent = new Intent(context, SellerProfileActivity.class);
        intent.putExtra("user", user);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);

        if (savedInstanceState == null) {
            if (getIntent().getExtras() == null) {
                finish();
            } else {
                User user = getIntent().getExtras().getParcelable("user");
                // A bundle that has extras but no user leaves the container empty instead of
                // finishing the activity.
                if (user != null) {
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.container, SellerProfileFragment.newInstance(user))
                            .commit();
                }
            }
        }
    }
}
