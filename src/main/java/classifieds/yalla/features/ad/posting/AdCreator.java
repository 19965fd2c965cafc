/*
 * Holds the state of one ad being created or edited (the request body, the chosen category, the ad
 * under edit if any, and a creation timestamp) and carries it across activity recreation as a
 * Parcelable. create() starts an empty draft, while create(Ad) seeds the category and body from an
 * existing ad. getPostAdBody builds the body lazily, but getMobileNumber and setCategory act only
 * on a body that already exists. The timestamp fixed at construction feeds the hash that addHash
 * appends to the body.
 */
package classifieds.yalla.features.ad.posting;

import android.os.Parcel;
import android.os.Parcelable;

import classifieds.yalla.model.PostField;
import ads2.Ad;
import classifieds.yalla.model.ads.postad.PostAdBody;
import classifieds.yalla.categories.domain.model.Category;
import classifieds.yalla.shared.utils.EditTextUtils;
import classifieds.yalla.shared.utils.StringUtils;

import java.util.List;

public class AdCreator implements Parcelable {

    public static final Creator<AdCreator> CREATOR = new Creator<AdCreator>() {

        @Override
        public AdCreator createFromParcel(Parcel pc) {
            return new AdCreator(pc);
        }

        @Override
        public AdCreator[] newArray(int size) {
            return new AdCreator[size];
        }

    };

    private PostAdBody postAdBody;
    private Ad ad;
    private Category category;
    /**
     * Set once when the creator is built and carried through the parcel, so a restored creator
     * yields the same hash as it did before recreation.
     */
    private long createdAt;

    public AdCreator() {
        createdAt = System.currentTimeMillis();
    }

    private AdCreator(Ad ad) {
        createdAt = System.currentTimeMillis();
        this.ad = ad;
        this.category = new Category(ad.getCategoryId());
        this.postAdBody = PostAdBody.fromAd(ad);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so changing one side
     * without the other breaks restore.
     */
    protected AdCreator(Parcel in) {
        postAdBody = in.readParcelable(PostAdBody.class.getClassLoader());
        category = in.readParcelable(Category.class.getClassLoader());
        ad = in.readParcelable(Ad.class.getClassLoader());
        createdAt = in.readLong();
    }

    public static AdCreator create() {
        return new AdCreator();
    }

    public static AdCreator create(Ad ad) {
        return new AdCreator(ad);
    }

    public String[] getImages() {
        return getPostAdBody().getImageList();
    }

    public PostAdBody getPostAdBody() {
        if (postAdBody == null) {
            postAdBody = new PostAdBody();
        }
        return postAdBody;
    }

    /**
     * Returns the value of the first non-null user-info field whose id is "mobile", ignoring case.
     * It returns null when there is no body, no list or no match.
     */
    public String getMobileNumber() {
        if (postAdBody != null) {
            List<PostField> userInfoList = postAdBody.getUserInfoList();
            if (userInfoList != null) {
                for (PostField postField : userInfoList) {
                    if (postField != null && "mobile".equalsIgnoreCase(postField.getId())) {
                        return postField.getValue();
                    }
                }
            }
        }
        return null;
    }

    public boolean hasAd() {
        return ad != null;
    }

    public Ad getAd() {
        return ad;
    }

    public Category getCategory() {
        return category;
    }

    /**
     * Moving to a different category wipes the fields already entered. The first assignment, or
     * one made before any body exists, keeps the fields.
     */
    public void setCategory(Category category) {
        if (postAdBody != null && this.category != null
                && !this.category.equals(category)) {
            postAdBody.clearAllFields();
        }
        this.category = category;
    }

    /**
     * -1 marks that no category has been chosen.
     */
    public long getCategoryId() {
        return category != null ? category.getId() : -1;
    }

    public void addHash(String deviceId, long userId) {
        PostField hash = new PostField("hash",
                EditTextUtils.hash(buildHash(deviceId, userId)));
        getPostAdBody().addField(hash);
    }

    /**
     * An empty device id is replaced by the user id, so createdAt 1000 and userId 42 give the
     * input "1000_42" before hashing. addHash then hashes this result once more.
     */
    private String buildHash(String deviceId, long userId) {
        if (StringUtils.isEmpty(deviceId)) {
            deviceId = "" + userId;
        }
        return EditTextUtils.hash(createdAt + "_" + deviceId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(postAdBody, flags);
        dest.writeParcelable(category, flags);
        dest.writeParcelable(ad, flags);
        dest.writeLong(createdAt);
    }

}
