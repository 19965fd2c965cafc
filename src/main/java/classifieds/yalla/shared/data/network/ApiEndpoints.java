/*
 * Builds the URLs the app calls: a base REST URL, a socket URL with its query string, and request
 * URLs assembled by RequestBuilder from path segments and query parameters. Every host choice goes
 * through baseUrlOr, so the api.base.url system property can replace them all. RequestBuilder
 * reads the base URL each time build runs.
 */
package classifieds.yalla.shared.data.network;

import classifieds.yalla.shared.data.storage.StorageSettings;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

public class ApiEndpoints {

    private final StorageSettings storage;

    public ApiEndpoints(StorageSettings storage) {

        this.storage = storage;
    }

    public RequestBuilder newRequestBuilder() {
        return new RequestBuilder(this);
    }

    /**
     * Plain concatenation with no separator handling: a base ending in a slash plus "ads" gives
     * the base followed directly by "ads".
     */
    public String buildUrl(String path) {
        return getBaseUrl() + path;
    }

    public String concatWithBaseUrl(String path) {
        return buildUrl(path);
    }

    public String getBaseUrl() {
        // Production host if isProductionEnvironment is true, else stage if isStageEnvironment is
        // true, else dev; with both methods returning true the production host is chosen.
        return baseUrlOr(isProductionEnvironment() ? "https://api.market.example/"
                : isStageEnvironment() ? "https://api.stage.market.example/" : "http://rest-dev.market.example/");
    }

    /**
     * The system property api.base.url (ending with a slash), when set, replaces every host the
     * app calls, for local runs and tests; otherwise the given URL is used.
     */
    public static String baseUrlOr(String url) {
        String local = System.getProperty("api.base.url");
        return local != null ? local : url;
    }

    public String getSocketUrl() {
        return baseUrlOr(isProductionEnvironment() ? "https://socket.market.example" : isStageEnvironment() ? "https://chat-socket-stage.market.example" : "https://chat-socket-dev.market.example");
    }

    /**
     * A non-null token is used instead of the hash; countryId and language are appended only when
     * non-null. Example: token t, countryId 3 and no language give the socket URL followed by
     * ?token=t&countryId=3.
     */
    public String buildSocketUrl(String token, String hash, Integer countryId, String language) {
        String result = getSocketUrl();
        if (token != null) {
            result += "?token=" + token;
        } else {
            result += "?userHash=" + hash;
        }
        if (countryId != null) {
            result += "&countryId=" + String.valueOf(countryId);
        }
        if (language != null) {
            result += "&languageId=" + language;
        }
        return result;
    }

    public String getSocketPath() {
        return "/chat-ws/socket.io";
    }

    public boolean isProductionEnvironment() {
        return true;
    }

    public boolean isStageEnvironment() {
        return true;
    }

    /**
     * Collects segments and parameters, then build resolves them against the base URL; a builder
     * keeps its entries, so reusing it adds to earlier ones.
     */
    public static class RequestBuilder {

        private final ApiEndpoints endpoints;
        /**
         * A HashMap, so a repeated name keeps only the last value, and parameters come out in hash
         * order, not insertion order.
         */
        private final Map<String, String> queryParameters;
        private final List<String> pathSegments = new LinkedList<>();
        private final List<String> encodedPathSegments = new LinkedList<>();

        public RequestBuilder(ApiEndpoints endpoints) {
            this.endpoints = endpoints;
            this.queryParameters = new HashMap<>();
        }

        public RequestBuilder addPathSegment(String segment) {
            pathSegments.add(segment);
            return this;
        }
        
        public RequestBuilder addEncodedPathSegment(String segment) {
            encodedPathSegments.add(segment);
            return this;
        }

        public RequestBuilder addIntQueryParameter(String name, int value) {
            queryParameters.put(name, String.valueOf(value));
            return this;
        }

        public RequestBuilder addQueryParameter(String name, String value) {
            // String.valueOf turns a null value into the text null.
            queryParameters.put(name, String.valueOf(value));
            return this;
        }

        public String build() {
            String result;

            try {
                HttpUrl parsed = HttpUrl.parse(endpoints.getBaseUrl());
                if (parsed != null) {
                    HttpUrl.Builder builder = parsed.newBuilder();

                    // All encoded segments go in before the plain ones, whatever order the add
                    // methods were called in.
                    for (String segment : encodedPathSegments) {
                        // addEncodedPathSegments splits on slashes, so one entry may add several
                        // segments.
                        builder.addEncodedPathSegments(segment);
                    }

                    for (String segment : pathSegments) {
                        // HttpUrl percent-encodes plain segments, slashes included, so each stays
                        // one segment.
                        builder.addPathSegment(segment);
                    }

                    for (String key : queryParameters.keySet()) {
                        builder.addQueryParameter(key, queryParameters.get(key));
                    }

                    result = builder.build().toString();
                } else {
                    result = null;
                }
            } catch (Throwable th) {
                // Logs the last plain segment, or null if there is none, then rethrows the same
                // throwable.
                timber.log.Timber.e("Url is not build properly for method '%s", !pathSegments.isEmpty()
                        ? pathSegments.get(pathSegments.size() - 1)
                        : null);
                throw th;
            }

            // Log if the result of building was null,
            // this is what happens if HttpUrl can't parse baseUrl,
            // but no exception was thrown.
            if (result == null) {
                timber.log.Timber.e("Url is not build properly for method '%s", !pathSegments.isEmpty()
                        ? pathSegments.get(pathSegments.size() - 1)
                        : null);
            }

            return result;
        }
    }
}
