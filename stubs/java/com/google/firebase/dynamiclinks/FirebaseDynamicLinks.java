// Stand-in for Firebase Dynamic Links: not served by the registry; reads the target out of a long dynamic link's "link" parameter, and resolves nothing else.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    /** The link's target when it carries one in its "link" parameter; otherwise a null result. */
    public Task<PendingDynamicLinkData> getDynamicLink(Uri dynamicLink) {
        String target = dynamicLink.isHierarchical() ? dynamicLink.getQueryParameter("link") : null;
        return Tasks.forResult(target == null ? null : new PendingDynamicLinkData(Uri.parse(target)));
    }
}
