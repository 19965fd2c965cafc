/*
 * Holds the details of a Google Play purchase for one ad and one user, with SerializedName keys
 * that give Gson its snake_case JSON names. All values are set once in the constructor and then
 * read through getters; there are no setters, and unlike the other models it is not a Parcelable.
 */
package classifieds.yalla.model.payment;

import com.google.gson.annotations.SerializedName;

public class GooglePlayPayment {

    @SerializedName("ad_id")
    private long adId;
    @SerializedName("user_id")
    private long userId;
    @SerializedName("package_name")
    private String packageName;
    @SerializedName("product_id")
    private String productId;
    @SerializedName("purchase_token")
    private String purchaseToken;

    /**
     * No argument is checked; null strings are stored as given.
     */
    public GooglePlayPayment(final long adId, final long userId, final String packageName,
        final String productId, final String purchaseToken)
    {
        this.adId = adId;
        this.userId = userId;
        this.packageName = packageName;
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }

    public long getAdId() {
        return adId;
    }

    public long getUserId() {
        return userId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getProductId() {
        return productId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
