/*
 * Converts InternalEvent to and from JSON with Moshi, mapping mostly snake_case JSON names to its
 * twenty properties. fromJson reads each value into a local, with the branch chosen by the value's
 * name from options. It records in a bitmask whether the two boolean fields appeared, then either
 * calls the constructor directly or uses a defaults constructor that is looked up by reflection
 * once and cached. toJson writes all twenty names in options order through the same per-type
 * adapters. Seven properties are required: a JSON null or a missing name for any of them makes the
 * read fail.
 */
package classifieds.yalla.features.tracking.v2.provider.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** Moshi JSON adapter for [InternalEvent]. */
class InternalEventJsonAdapter(moshi: Moshi) :
    JsonAdapter<InternalEvent>() {

    /**
     * The order of this list fixes the branch numbers in fromJson, from 0 to 19, as the names
     * passed to Util.unexpectedNull show. Inserting or reordering a name shifts every later
     * branch. All names are snake_case except hasPPVCampaign, which is matched exactly as written.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "experiment_id",
        "environment",
        "app_version",
        "user_agent",
        "ad_id",
        "category_id",
        "user_id",
        "source_name",
        "user_hash",
        "session_hash",
        "event_name",
        "event_details",
        "country_id",
        "timestamp",
        "city_id",
        "label",
        "event_initiator",
        "internet_connection",
        "is_test_build",
        "hasPPVCampaign",
    )

    /**
     * Each adapter serves every property of its type, so stringAdapter reads and writes
     * environment, app_version, user_agent and the other required strings. The last argument only
     * names a property for Moshi's error reporting.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "experimentId")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "environment")
    /**
     * The nullable number adapters use the boxed classes, so null can be held. longAdapter and
     * booleanAdapter use the primitive classes, and their values must not be null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "adId")
    /**
     * Holds an optional Map<String, String>, and fromJson applies no null check to it, so a JSON
     * null and an absent event_details both leave the map null.
     */
    private val mapAdapter: JsonAdapter<Map<String, String>?> =
        moshi.adapter(
            Types.j(Map::class.java, String::class.java, String::class.java),
            emptySet(),
            "eventDetails",
        )
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "countryId")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "timestamp")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isTestBuild")

    /**
     * This field is filled on the first read that needs defaults and then reused. Volatile lets
     * other threads see the stored constructor; two threads may both look it up, and each stores
     * what it found.
     */
    @Volatile
    private var cachedConstructor: Constructor<InternalEvent>? = null

    /**
     * Collects each property into a local and rejects explicit nulls for required ones as they are
     * read. After the loop it builds the event in one of two ways. If both booleans were read, it
     * calls the constructor directly; otherwise it calls the cached defaults constructor with the
     * mask.
     */
    override fun fromJson(reader: JsonReader): InternalEvent? {
        reader.b()
        var experimentId: String? = null
        var environment: String? = null
        var appVersion: String? = null
        var userAgent: String? = null
        var adId: Long? = null
        var categoryId: Long? = null
        var userId: Long? = null
        var sourceName: String? = null
        var userHash: String? = null
        var sessionHash: String? = null
        var eventName: String? = null
        var eventDetails: Map<String, String>? = null
        var countryId: Int? = null
        var timestamp: Long? = null
        var cityId: Long? = null
        var label: String? = null
        var eventInitiator: String? = null
        var internetConnection: String? = null
        // These start at false rather than null so the constructor call always receives a Boolean.
        // The mask then decides whether that false or InternalEvent's default is used.
        var isTestBuild: Boolean? = false
        var hasPPVCampaign: Boolean? = false
        // The value -1 sets all 32 bits. Reading is_test_build clears bit 18 (0x40000), and
        // reading hasPPVCampaign clears bit 19 (0x80000). For example, if only is_test_build
        // appears, the mask ends as 0xFFFBFFFF, which leaves bit 19 set for hasPPVCampaign.
        var mask: Int = -1
        while (reader.f()) {
            when (reader.e0(options)) {
                -1 -> {
                    // This branch assigns no local, so the name it handles changes neither any
                    // property nor the mask.
                    reader.I0()
                    reader.J0()
                }

                // A nullable property treats null and absence alike. If a name repeats, the later
                // value overwrites the earlier one.
                0 -> experimentId = nullableStringAdapter.fromJson(reader)
                1 -> {
                    environment = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails here with Util.unexpectedNull. A field
                    // missing entirely is caught after the loop with Util.missingProperty instead.
                    if (environment == null) throw Util.unexpectedNull(
                        "environment",
                        "environment",
                        reader,
                    )
                }

                2 -> {
                    appVersion = stringAdapter.fromJson(reader)
                    if (appVersion == null) {
                        throw Util.unexpectedNull("appVersion", "app_version", reader)
                    }
                }

                3 -> {
                    userAgent = stringAdapter.fromJson(reader)
                    if (userAgent == null) {
                        throw Util.unexpectedNull("userAgent", "user_agent", reader)
                    }
                }

                4 -> adId = nullableLongAdapter.fromJson(reader)
                5 -> categoryId = nullableLongAdapter.fromJson(reader)
                6 -> userId = nullableLongAdapter.fromJson(reader)
                7 -> sourceName = nullableStringAdapter.fromJson(reader)
                8 -> userHash = nullableStringAdapter.fromJson(reader)
                9 -> sessionHash = nullableStringAdapter.fromJson(reader)
                10 -> {
                    eventName = stringAdapter.fromJson(reader)
                    if (eventName == null) {
                        throw Util.unexpectedNull("eventName", "event_name", reader)
                    }
                }

                11 -> eventDetails = mapAdapter.fromJson(reader)
                12 -> countryId = nullableIntAdapter.fromJson(reader)
                13 -> {
                    // timestamp is read as a primitive Long but is still null-checked, because the
                    // adapter's result type is nullable.
                    timestamp = longAdapter.fromJson(reader)
                    if (timestamp == null) {
                        throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    }
                }

                14 -> cityId = nullableLongAdapter.fromJson(reader)
                15 -> label = nullableStringAdapter.fromJson(reader)
                16 -> {
                    eventInitiator = stringAdapter.fromJson(reader)
                    if (eventInitiator == null) {
                        throw Util.unexpectedNull("eventInitiator", "event_initiator", reader)
                    }
                }

                17 -> {
                    internetConnection = stringAdapter.fromJson(reader)
                    if (internetConnection == null) {
                        throw Util.unexpectedNull(
                            "internetConnection",
                            "internet_connection",
                            reader,
                        )
                    }
                }

                18 -> {
                    isTestBuild = booleanAdapter.fromJson(reader)
                    if (isTestBuild == null) {
                        throw Util.unexpectedNull("isTestBuild", "is_test_build", reader)
                    }
                    // The bit is cleared only after the null check passes, so an explicit null
                    // throws before the field is recorded as present.
                    mask = mask and 0x40000.inv()
                }

                19 -> {
                    hasPPVCampaign = booleanAdapter.fromJson(reader)
                    if (hasPPVCampaign == null) {
                        throw Util.unexpectedNull(
                            "hasPPVCampaign",
                            "hasPPVCampaign",
                            reader,
                        )
                    }
                    mask = mask and 0x80000.inv()
                }
            }
        }
        reader.d()
        // 0xfff3ffff is -1 with bits 18 and 19 cleared, which happens only when both booleans were
        // read. Every value is then known, so no reflection is needed.
        if (mask == 0xfff3ffff.toInt()) {
            if (environment == null) {
                throw Util.missingProperty("environment", "environment", reader)
            }
            if (appVersion == null) {
                throw Util.missingProperty("appVersion", "app_version", reader)
            }
            if (userAgent == null) {
                throw Util.missingProperty("userAgent", "user_agent", reader)
            }
            if (eventName == null) {
                throw Util.missingProperty("eventName", "event_name", reader)
            }
            if (timestamp == null) {
                throw Util.missingProperty("timestamp", "timestamp", reader)
            }
            if (eventInitiator == null) {
                throw Util.missingProperty("eventInitiator", "event_initiator", reader)
            }
            if (internetConnection == null) {
                throw Util.missingProperty(
                    "internetConnection",
                    "internet_connection",
                    reader,
                )
            }
            // Here the ?: false never takes effect, because both booleans were read and checked
            // non-null. It only turns Boolean? into Boolean.
            return InternalEvent(
                experimentId,
                environment,
                appVersion,
                userAgent,
                adId,
                categoryId,
                userId,
                sourceName,
                userHash,
                sessionHash,
                eventName,
                eventDetails,
                countryId,
                timestamp,
                cityId,
                label,
                eventInitiator,
                internetConnection,
                isTestBuild ?: false,
                hasPPVCampaign ?: false,
            )
        }
        // This path is reached when at least one of the two booleans was absent. The cache is
        // copied into a local so the null test and the later call use the same constructor.
        var localConstructor: Constructor<InternalEvent>? = cachedConstructor
        if (localConstructor == null) {
            // The types must match InternalEvent's declaration order and boxing exactly. timestamp
            // uses the primitive Long and the nullable ids use boxed types. The trailing Int and
            // Util.DEFAULT_CONSTRUCTOR_MARKER receive mask and null. Adding a field means changing options, the when
            // branches, this list and the mask bits together.
            localConstructor =
                InternalEvent::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaObjectType,
                    Long::class.javaObjectType,
                    Long::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Map::class.java,
                    Int::class.javaObjectType,
                    Long::class.java,
                    Long::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.java,
                    Boolean::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { cachedConstructor = it }
        }

        // These checks repeat the direct path's checks with the same messages. They run after the
        // lookup, so a payload missing a required field still resolves and caches the constructor
        // before it fails.
        if (environment == null) {
            throw Util.missingProperty("environment", "environment", reader)
        }
        if (appVersion == null) {
            throw Util.missingProperty("appVersion", "app_version", reader)
        }
        if (userAgent == null) {
            throw Util.missingProperty("userAgent", "user_agent", reader)
        }
        if (eventName == null) {
            throw Util.missingProperty("eventName", "event_name", reader)
        }
        if (timestamp == null) {
            throw Util.missingProperty("timestamp", "timestamp", reader)
        }
        if (eventInitiator == null) {
            throw Util.missingProperty("eventInitiator", "event_initiator", reader)
        }
        if (internetConnection == null) {
            throw Util.missingProperty("internetConnection", "internet_connection", reader)
        }

        // The defaults constructor fills in default values for fields flagged in the mask
        return localConstructor.newInstance(
            experimentId,
            environment,
            appVersion,
            userAgent,
            adId,
            categoryId,
            userId,
            sourceName,
            userHash,
            sessionHash,
            eventName,
            eventDetails,
            countryId,
            timestamp,
            cityId,
            label,
            eventInitiator,
            internetConnection,
            isTestBuild ?: false,
            hasPPVCampaign ?: false,
            mask,
            null,
        )
    }

    /**
     * Writes every property each time, in options order, using the adapters fromJson reads with.
     * Each written name is one that options lists.
     */
    override fun toJson(writer: JsonWriter, value_: InternalEvent?) {
        // Only a non-null event is accepted here. Nullable writing is left to a wrapping adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.p("experiment_id")
        // Nullable properties are passed to their adapters even when they are null, rather than
        // skipped, so every event goes through the same sequence of names.
        nullableStringAdapter.toJson(writer, value_.experimentId)
        writer.p("environment")
        stringAdapter.toJson(writer, value_.environment)
        writer.p("app_version")
        stringAdapter.toJson(writer, value_.appVersion)
        writer.p("user_agent")
        stringAdapter.toJson(writer, value_.userAgent)
        writer.p("ad_id")
        nullableLongAdapter.toJson(writer, value_.adId)
        writer.p("category_id")
        nullableLongAdapter.toJson(writer, value_.categoryId)
        writer.p("user_id")
        nullableLongAdapter.toJson(writer, value_.userId)
        writer.p("source_name")
        nullableStringAdapter.toJson(writer, value_.sourceName)
        writer.p("user_hash")
        nullableStringAdapter.toJson(writer, value_.userHash)
        writer.p("session_hash")
        nullableStringAdapter.toJson(writer, value_.sessionHash)
        writer.p("event_name")
        stringAdapter.toJson(writer, value_.eventName)
        writer.p("event_details")
        mapAdapter.toJson(writer, value_.eventDetails)
        writer.p("country_id")
        nullableIntAdapter.toJson(writer, value_.countryId)
        writer.p("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.p("city_id")
        nullableLongAdapter.toJson(writer, value_.cityId)
        writer.p("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.p("event_initiator")
        stringAdapter.toJson(writer, value_.eventInitiator)
        writer.p("internet_connection")
        stringAdapter.toJson(writer, value_.internetConnection)
        writer.p("is_test_build")
        booleanAdapter.toJson(writer, value_.isTestBuild)
        writer.p("hasPPVCampaign")
        booleanAdapter.toJson(writer, value_.hasPPVCampaign)
        writer.e()
    }

    /**
     * Returns a fixed label naming the target type that does not depend on any event.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(InternalEvent)"
    }
}
