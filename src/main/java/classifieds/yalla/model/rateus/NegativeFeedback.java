/*
 * Immutable Gson-serialisable feedback payload, assembled through the nested Builder because the
 * constructor is private. Each field carries a SerializedName annotation, so the JSON keys stay
 * fixed even if the Java fields are renamed. The platform key is never caller-supplied.
 */
package classifieds.yalla.model.rateus;

import com.google.gson.annotations.SerializedName;

public class NegativeFeedback {

    /**
     * Written into platform by the constructor, so every serialised instance reports this value.
     */
    private static final String ANDROID_PLATFORM = "android";

    @SerializedName("platform")
    private final String platform;
    @SerializedName("rate")
    private final long rate;
    @SerializedName("text")
    private final String text;
    @SerializedName("email")
    private final String email;
    @SerializedName("mobile")
    private final String mobile;
    @SerializedName("country_code")
    private final String countryCode;
    @SerializedName("user_id")
    private final long userId;
    @SerializedName("username")
    private final String username;

    /**
     * Private, so Builder.build() is the only way to create an instance.
     */
    private NegativeFeedback(long rate, String text,
                             String email, String mobile,
                             String countryCode, long userId,
                             String username) {
        this.platform = ANDROID_PLATFORM;
        this.rate = rate;
        this.text = text;
        this.email = email;
        this.mobile = mobile;
        this.countryCode = countryCode;
        this.userId = userId;
        this.username = username;
    }

    /**
     * Mutable and chainable: each setter returns this. Any field left unset reaches the payload as
     * 0 for rate and userId, or null for the strings. Gson omits null fields by default unless
     * serializeNulls is enabled.
     */
    public static class Builder {

        private long rate;
        private String text;
        private String email;
        private String mobile;
        private String countryCode;
        private long userId;
        private String username;

        public Builder setRate(long rate) {
            this.rate = rate;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder setCountryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public Builder setUserId(long userId) {
            this.userId = userId;
            return this;
        }

        public Builder setUsername(String username) {
            this.username = username;
            return this;
        }

        public Builder setMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        /**
         * Copies the current values, so the builder can be reused or changed afterwards without
         * affecting instances already built.
         */
        public NegativeFeedback build() {
            return new NegativeFeedback(rate, text, email, mobile, countryCode, userId, username);
        }
    }
}
