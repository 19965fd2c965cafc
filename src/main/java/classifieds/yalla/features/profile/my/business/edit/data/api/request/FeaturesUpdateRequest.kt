/*
 * Describes the JSON body for updating a business profile's features: fourteen optional parts,
 * each mapped by @Json to a snake_case key and left null unless set. Callers get an instance
 * either from the constructor, where only greetingMessage must be passed explicitly (it may still
 * be null), or from builder(), whose private implementation collects values through chained
 * setters and hands them to the constructor in build(). The builder has no setter for contactSkype
 * or branding, so those two stay null in every request it builds. Moshi turns the result into JSON
 * through the adapter that @JsonClass names.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api.request

import classifieds.yalla.features.profile.my.business.edit.data.api.GreetingMessage
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeaturesUpdateRequest(
        @Json(name = "site_link")
        val siteLinkRequest: SiteLinkRequest? = null,
        @Json(name = "contact_skype")
        val contactSkype: ValueModelRequest? = null,
        @Json(name = "dedicated_url")
        val dedicatedUrlRequest: DedicatedUrlRequest? = null,
        @Json(name = "social_links")
        val socialLinksRequest: SocialLinksRequest? = null,
        @Json(name = "branding")
        val branding: ImageModelRequest? = null,
        @Json(name = "description")
        val description: ValueModelRequest? = null,
        @Json(name = "contact_email")
        val contactEmail: ValueModelRequest? = null,
        @Json(name = "cover")
        val cover: ImageModelRequest? = null,
        @Json(name = "company_name")
        val companyName: ValueModelRequest? = null,
        @Json(name = "logo")
        val logo: ImageModelRequest? = null,
        @Json(name = "location")
        val locationRequest: LocationRequest? = null,
        @Json(name = "work_time")
        val workTimeRequest: WorkTimeRequest? = null,
        @Json(name = "contact_phones")
        val contactPhonesRequest: ContactPhonesRequest? = null,
        @Json(name = "greeting_message")
        val greetingMessage: GreetingMessage?
) {

    /**
     * Each setter returns the builder, so calls chain. build() may follow any subset of setters,
     * and every part that was not set becomes null.
     */
    interface Builder {
        fun setContactEmail(contactEmail: ValueModelRequest): Builder
        fun setLocation(locationRequest: LocationRequest): Builder
        fun setSiteLink(siteLinkRequest: SiteLinkRequest): Builder
        fun setWorkTime(workTimeRequest: WorkTimeRequest): Builder
        fun setCover(cover: ImageModelRequest): Builder
        fun setContactPhones(contactPhonesRequest: ContactPhonesRequest): Builder
        fun setDescription(description: ValueModelRequest): Builder
        fun setDedicatedUrl(dedicatedUrlRequest: DedicatedUrlRequest): Builder
        fun setCompanyName(companyName: ValueModelRequest): Builder
        fun setGreetingMessage(greetingMessage: GreetingMessage): Builder
        fun setSocialLinks(socialLinksRequest: SocialLinksRequest): Builder
        fun setLogo(logo: ImageModelRequest): Builder
        fun build(): FeaturesUpdateRequest
    }

    /**
     * Holds one nullable field per constructor parameter. Calling a setter twice keeps only the
     * last value. build() can run repeatedly, and each call yields a new request from the current
     * fields.
     */
    private class BuilderImpl : Builder {
        private var siteLink: SiteLinkRequest? = null
        private var contactSkype: ValueModelRequest? = null
        private var dedicatedUrl: DedicatedUrlRequest? = null
        private var socialLinks: SocialLinksRequest? = null
        private var branding: ImageModelRequest? = null
        private var description: ValueModelRequest? = null
        private var contactEmail: ValueModelRequest? = null
        private var cover: ImageModelRequest? = null
        private var companyName: ValueModelRequest? = null
        private var logo: ImageModelRequest? = null
        private var location: LocationRequest? = null
        private var workTime: WorkTimeRequest? = null
        private var contactPhones: ContactPhonesRequest? = null
        private var greetingMessage: GreetingMessage? = null

        /**
         * apply runs the assignment on this builder and returns the same builder, which is how
         * every setter here supports chaining.
         */
        override fun setContactEmail(contactEmail: ValueModelRequest): Builder = apply {
            this.contactEmail = contactEmail
        }

        override fun setLocation(locationRequest: LocationRequest): Builder = apply {
            this.location = locationRequest
        }

        /**
         * Arguments are positional, so their order must match the constructor's parameter list.
         * Swapping two of the same type, such as description and contactEmail, would still compile
         * but would send the values under the wrong JSON keys.
         */
        override fun build() = FeaturesUpdateRequest(siteLink, contactSkype, dedicatedUrl,
                socialLinks, branding, description, contactEmail, cover, companyName, logo, location,
                workTime, contactPhones, greetingMessage)

        override fun setSiteLink(siteLinkRequest: SiteLinkRequest): Builder = apply {
            this.siteLink = siteLinkRequest
        }

        override fun setWorkTime(workTimeRequest: WorkTimeRequest): Builder = apply {
            this.workTime = workTimeRequest
        }

        override fun setCover(cover: ImageModelRequest): Builder = apply {
            this.cover = cover
        }

        override fun setContactPhones(contactPhonesRequest: ContactPhonesRequest): Builder = apply {
            this.contactPhones = contactPhonesRequest
        }

        override fun setDescription(description: ValueModelRequest): Builder = apply {
            this.description = description
        }

        override fun setDedicatedUrl(dedicatedUrlRequest: DedicatedUrlRequest): Builder = apply {
            this.dedicatedUrl = dedicatedUrlRequest
        }

        override fun setCompanyName(companyName: ValueModelRequest): Builder = apply {
            this.companyName = companyName
        }

        override fun setGreetingMessage(greetingMessage: GreetingMessage): Builder = apply {
            this.greetingMessage = greetingMessage
        }

        override fun setSocialLinks(socialLinksRequest: SocialLinksRequest): Builder = apply {
            this.socialLinks = socialLinksRequest
        }

        override fun setLogo(logo: ImageModelRequest): Builder = apply {
            this.logo = logo
        }
    }

    companion object {
        /**
         * Returns a new, empty builder on each call. BuilderImpl is private, so this is the only
         * way to obtain one.
         */
        fun builder(): Builder = BuilderImpl()
    }
}
