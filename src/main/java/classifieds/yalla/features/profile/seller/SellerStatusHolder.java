/*
 * Holds one mutable user status for whoever shares the instance; the status is null until
 * setStatus is first called.
 */
package classifieds.yalla.features.profile.seller;

import classifieds.yalla.model3.UserStatus;

public final class SellerStatusHolder {
    private UserStatus status;

    public final UserStatus getStatus() {
        return status;
    }

    public final void setStatus(final UserStatus userStatus) {
        this.status = userStatus;
    }
}
