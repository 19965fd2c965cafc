package analytics.events;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.util.Collections;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public final class PriorityEventBatch extends GeneratedMessageLite<PriorityEventBatch, PriorityEventBatch.EventBatchBuilder>
        implements MessageLiteOrBuilder {
    public static final int ENTITIES_FIELD_NUMBER = 1;

    private static final PriorityEventBatch DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private Internal.ProtobufList<PriorityEventBatch.Event> entities_ =
            emptyProtobufList();

    static {
        PriorityEventBatch defaultInstance =
                new PriorityEventBatch();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(PriorityEventBatch.class,
                defaultInstance);
    }

    private PriorityEventBatch() {
    }

    static void addAllEntities(
            PriorityEventBatch instance, Iterable values) {
        instance.appendAllEntities(values);
    }

    private void appendAllEntities(
            Iterable values) {
        ensureEntitiesMutable();
        AbstractMessageLite.addAll(values, entities_);
    }

    static void addEntities(
            PriorityEventBatch instance,
            PriorityEventBatch.Event value) {
        instance.appendEntity(value);
    }

    private void appendEntity(PriorityEventBatch.Event value) {
        value.getClass();
        ensureEntitiesMutable();
        entities_.add(value);
    }

    static void clearEntities(PriorityEventBatch instance) {
        instance.clearEntitiesList();
    }

    private void clearEntitiesList() {
        entities_ = emptyProtobufList();
    }

    private void ensureEntitiesMutable() {
        Internal.ProtobufList<PriorityEventBatch.Event> tmp =
                entities_;
        if (!tmp.isModifiable()) {
            entities_ =
                    mutableCopy(tmp);
        }
    }

    public static PriorityEventBatch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static PriorityEventBatch defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static EventBatchBuilder newBuilder() {
        return (EventBatchBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static PriorityEventBatch parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    @SuppressWarnings({"unchecked", "fallthrough"})
    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new PriorityEventBatch();
            }
            case NEW_BUILDER: {
                return new EventBatchBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                java.lang.Object[] objects = new java.lang.Object[]{
                        "entities_",
                        PriorityEventBatch.Event.class,
                };
                // Encoded field layout read by the lite runtime
                String info =
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000"
                                + "\u0001\u001b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (PriorityEventBatch.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    public int getEntitiesCount() {
        return entities_.size();
    }

    public List<PriorityEventBatch.Event> getEntitiesList() {
        return entities_;
    }

    public static final class Event extends GeneratedMessageLite<PriorityEventBatch.Event, PriorityEventBatch.Event.EventBuilder>
            implements MessageLiteOrBuilder {
        public static final int ADID_FIELD_NUMBER = 11;
        public static final int APPVERSION_FIELD_NUMBER = 7;
        public static final int CATEGORYID_FIELD_NUMBER = 12;
        public static final int CITYID_FIELD_NUMBER = 14;
        public static final int COUNTRYID_FIELD_NUMBER = 16;
        public static final int ENVIRONMENT_FIELD_NUMBER = 6;
        public static final int EVENTDETAILS_FIELD_NUMBER = 18;
        public static final int EVENTINITIATOR_FIELD_NUMBER = 9;
        public static final int EVENTNAME_FIELD_NUMBER = 5;
        public static final int EXPERIMENTID_FIELD_NUMBER = 1;
        public static final int HASPPVCAMPAIGN_FIELD_NUMBER = 17;
        public static final int INTERNETCONNECTION_FIELD_NUMBER = 19;
        public static final int LABEL_FIELD_NUMBER = 10;
        public static final int SESSIONHASH_FIELD_NUMBER = 4;
        public static final int SOURCENAME_FIELD_NUMBER = 2;
        public static final int TIMESTAMP_FIELD_NUMBER = 15;
        public static final int USERAGENT_FIELD_NUMBER = 8;
        public static final int USERHASH_FIELD_NUMBER = 3;
        public static final int USERID_FIELD_NUMBER = 13;
        private static final PriorityEventBatch.Event DEFAULT_INSTANCE;
        private static volatile Parser PARSER;
        private long adId_;
        // Presence bits of the optional fields
        private int bitField0_;
        private long categoryId_;
        private long cityId_;
        private int countryId_;
        private boolean hasPPVCampaign_;
        private MapFieldLite<String, String> eventDetails_ =
                MapFieldLite.emptyMapField();
        private String experimentId_ = "";
        private String sourceName_ = "";
        private String userHash_ = "";
        private String sessionHash_ = "";
        private String eventName_ = "";
        private String environment_ = "";
        private String appVersion_ = "";
        private String userAgent_ = "";
        private String eventInitiator_ = "";
        private String label_ = "";
        private long timestamp_;
        private long userId_;
        private String internetConnection_ = "";

        static {
            Event defaultInstance =
                    new PriorityEventBatch.Event();
            DEFAULT_INSTANCE = defaultInstance;
            registerDefaultInstance(PriorityEventBatch.Event.class,
                    defaultInstance);
        }

        private Event() {
        }

        static void setAdId(
                PriorityEventBatch.Event instance, long value) {
            instance.setAdIdInternal(value);
        }

        private void setAdIdInternal(long value) {
            bitField0_ |= 32;
            adId_ = value;
        }

        static void setAppVersion(
                PriorityEventBatch.Event instance,
                String value) {
            instance.setAppVersionInternal(value);
        }

        private void setAppVersionInternal(String value) {
            value.getClass();
            appVersion_ = value;
        }

        static void setCategoryId(
                PriorityEventBatch.Event instance, long value) {
            instance.setCategoryIdInternal(value);
        }

        private void setCategoryIdInternal(long value) {
            bitField0_ |= 64;
            categoryId_ = value;
        }

        static void setCityId(
                PriorityEventBatch.Event instance, long value) {
            instance.setCityIdInternal(value);
        }

        private void setCityIdInternal(long value) {
            bitField0_ |= 256;
            cityId_ = value;
        }

        static void setCountryId(
                PriorityEventBatch.Event instance, int value) {
            instance.setCountryIdInternal(value);
        }

        private void setCountryIdInternal(int value) {
            bitField0_ |= 512;
            countryId_ = value;
        }

        static void setEnvironment(
                PriorityEventBatch.Event instance,
                String value) {
            instance.setEnvironmentInternal(value);
        }

        private void setEnvironmentInternal(String value) {
            value.getClass();
            environment_ = value;
        }

        static void setEventInitiator(
                PriorityEventBatch.Event instance,
                String value) {
            instance.setEventInitiatorInternal(value);
        }

        private void setEventInitiatorInternal(String value) {
            value.getClass();
            eventInitiator_ = value;
        }

        static void setEventName(
                PriorityEventBatch.Event instance,
                String value) {
            instance.setEventNameInternal(value);
        }

        private void setEventNameInternal(String value) {
            value.getClass();
            eventName_ = value;
        }

        static void setExperimentId(
                PriorityEventBatch.Event instance,
                String value) {
            instance.setExperimentIdInternal(value);
        }

        private void setExperimentIdInternal(String value) {
            value.getClass();
            bitField0_ |= 1;
            experimentId_ = value;
        }

        static void setHasPPVCampaign(
                PriorityEventBatch.Event instance,
                boolean value) {
            instance.setHasPPVCampaignInternal(value);
        }

        private void setHasPPVCampaignInternal(boolean value) {
            hasPPVCampaign_ = value;
        }

        static void setInternetConnection(
                PriorityEventBatch.Event instance,
                String value) {
            instance.setInternetConnectionInternal(value);
        }

        private void setInternetConnectionInternal(String value) {
            value.getClass();
            internetConnection_ = value;
        }

        static void setLabel(
                PriorityEventBatch.Event instance,
                String value) {
            instance.setLabelInternal(value);
        }

        private void setLabelInternal(String value) {
            value.getClass();
            bitField0_ |= 16;
            label_ = value;
        }

        static void setSessionHash(
                PriorityEventBatch.Event instance,
                String value) {
            instance.setSessionHashInternal(value);
        }

        private void setSessionHashInternal(String value) {
            value.getClass();
            bitField0_ |= 8;
            sessionHash_ = value;
        }

        static void setSourceName(
                PriorityEventBatch.Event instance,
                String value) {
            instance.setSourceNameInternal(value);
        }

        private void setSourceNameInternal(String value) {
            value.getClass();
            bitField0_ |= 2;
            sourceName_ = value;
        }

        static void setTimestamp(
                PriorityEventBatch.Event instance, long value) {
            instance.setTimestampInternal(value);
        }

        private void setTimestampInternal(long value) {
            timestamp_ = value;
        }

        static void setUserAgent(
                PriorityEventBatch.Event instance,
                String value) {
            instance.setUserAgentInternal(value);
        }

        private void setUserAgentInternal(String value) {
            value.getClass();
            userAgent_ = value;
        }

        static void setUserHash(
                PriorityEventBatch.Event instance,
                String value) {
            instance.setUserHashInternal(value);
        }

        private void setUserHashInternal(String value) {
            value.getClass();
            bitField0_ |= 4;
            userHash_ = value;
        }

        static void setUserId(
                PriorityEventBatch.Event instance, long value) {
            instance.setUserIdInternal(value);
        }

        private void setUserIdInternal(long value) {
            bitField0_ |= 128;
            userId_ = value;
        }

        static PriorityEventBatch.Event defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private Map mutableEventDetailsMap() {
            return ensureEventDetailsMutable();
        }

        private MapFieldLite getEventDetailsInternal() {
            return eventDetails_;
        }

        private MapFieldLite ensureEventDetailsMutable() {
            if (!eventDetails_.isMutable()) {
                eventDetails_ =
                        eventDetails_.mutableCopy();
            }
            return eventDetails_;
        }

        static Map eventDetailsMapOf(
                PriorityEventBatch.Event instance) {
            return instance.mutableEventDetailsMap();
        }

        public static EventBuilder newBuilder() {
            return (EventBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        @SuppressWarnings({"unchecked", "fallthrough"})
        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Event();
                }
                case NEW_BUILDER: {
                    return new EventBuilder();
                }
                case BUILD_MESSAGE_INFO: {
                    java.lang.Object[] objects = new java.lang.Object[]{
                            "bitField0_",
                            "experimentId_",
                            "sourceName_",
                            "userHash_",
                            "sessionHash_",
                            "eventName_",
                            "environment_",
                            "appVersion_",
                            "userAgent_",
                            "eventInitiator_",
                            "label_",
                            "adId_",
                            "categoryId_",
                            "userId_",
                            "cityId_",
                            "timestamp_",
                            "countryId_",
                            "hasPPVCampaign_",
                            "eventDetails_",
                            PriorityEventBatch.Event.EventDetailsDefaults.entryDefaults,
                            "internetConnection_",
                    };
                    // Encoded field layout read by the lite runtime
                    String info =
                            "\u0000\u0013\u0000\u0001\u0001\u0013\u0013\u0001\u0000"
                                    + "\u0000\u0001\u1208\u0000\u0002\u1208\u0001\u0003\u1208"
                                    + "\u0002\u0004\u1208\u0003\u0005\u0208\u0006\u0208\u0007\u0208"
                                    + "\b\u0208\t\u0208\n\u1208\u0004\u000b\u1002\u0005"
                                    + "\f\u1002\u0006\r\u1002\u0007\u000e\u1002\b"
                                    + "\u000f\u0002\u0010\u1004\t\u0011\u0007\u00122\u0013"
                                    + "\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (PriorityEventBatch.Event.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        public long getAdId() {
            return adId_;
        }

        public String getAppVersion() {
            return appVersion_;
        }

        public long getCategoryId() {
            return categoryId_;
        }

        public long getCityId() {
            return cityId_;
        }

        public int getCountryId() {
            return countryId_;
        }

        public String getEnvironment() {
            return environment_;
        }

        public Map<String, String> getEventDetails() {
            return Collections
                    .unmodifiableMap(getEventDetailsInternal());
        }

        public String getEventInitiator() {
            return eventInitiator_;
        }

        public String getEventName() {
            return eventName_;
        }

        public String getExperimentId() {
            return experimentId_;
        }

        public boolean getHasPPVCampaign() {
            return hasPPVCampaign_;
        }

        public String getInternetConnection() {
            return internetConnection_;
        }

        public String getLabel() {
            return label_;
        }

        public String getSessionHash() {
            return sessionHash_;
        }

        public String getSourceName() {
            return sourceName_;
        }

        public long getTimestamp() {
            return timestamp_;
        }

        public String getUserAgent() {
            return userAgent_;
        }

        public String getUserHash() {
            return userHash_;
        }

        public long getUserId() {
            return userId_;
        }

        public boolean hasAdId() {
            return (bitField0_ & 32) != 0;
        }

        public boolean hasCategoryId() {
            return (bitField0_ & 64) != 0;
        }

        public boolean hasCityId() {
            return (bitField0_ & 256) != 0;
        }

        public boolean hasCountryId() {
            return (bitField0_ & 512) != 0;
        }

        public boolean hasExperimentId() {
            return (bitField0_ & 1) != 0;
        }

        public boolean hasLabel() {
            return (bitField0_ & 16) != 0;
        }

        public boolean hasSessionHash() {
            return (bitField0_ & 8) != 0;
        }

        public boolean hasSourceName() {
            return (bitField0_ & 2) != 0;
        }

        public boolean hasUserHash() {
            return (bitField0_ & 4) != 0;
        }

        public boolean hasUserId() {
            return (bitField0_ & 128) != 0;
        }

        private static abstract class EventDetailsDefaults {
            static final MapEntryLite entryDefaults;

            static {
                WireFormat.FieldType type = WireFormat.FieldType.STRING;
                entryDefaults =
                        MapEntryLite.newDefaultInstance(type, "", type, "");
            }
        }

        public static final class EventBuilder extends GeneratedMessageLite.Builder<PriorityEventBatch.Event, PriorityEventBatch.Event.EventBuilder>
                implements MessageLiteOrBuilder {
            private EventBuilder() {
                super(PriorityEventBatch.Event.defaultInstance());
            }

            public PriorityEventBatch.Event.EventBuilder putAllEventDetails(
                    Map<String, String> values) {
                copyOnWrite();
                eventDetailsMapOf(instance).putAll(values);
                return this;
            }

            public PriorityEventBatch.Event.EventBuilder setAdId(long value) {
                copyOnWrite();
                PriorityEventBatch.Event.setAdId(instance, value);
                return this;
            }

            public PriorityEventBatch.Event.EventBuilder setAppVersion(
                    String value) {
                copyOnWrite();
                PriorityEventBatch.Event.setAppVersion(instance, value);
                return this;
            }

            public PriorityEventBatch.Event.EventBuilder setCategoryId(
                    long value) {
                copyOnWrite();
                PriorityEventBatch.Event.setCategoryId(instance, value);
                return this;
            }

            public PriorityEventBatch.Event.EventBuilder setCityId(long value) {
                copyOnWrite();
                PriorityEventBatch.Event.setCityId(instance, value);
                return this;
            }

            public PriorityEventBatch.Event.EventBuilder setCountryId(int value) {
                copyOnWrite();
                PriorityEventBatch.Event.setCountryId(instance, value);
                return this;
            }

            public PriorityEventBatch.Event.EventBuilder setEnvironment(
                    String value) {
                copyOnWrite();
                PriorityEventBatch.Event.setEnvironment(instance, value);
                return this;
            }

            public PriorityEventBatch.Event.EventBuilder setEventInitiator(
                    String value) {
                copyOnWrite();
                PriorityEventBatch.Event.setEventInitiator(instance, value);
                return this;
            }

            public PriorityEventBatch.Event.EventBuilder setEventName(
                    String value) {
                copyOnWrite();
                PriorityEventBatch.Event.setEventName(instance, value);
                return this;
            }

            public PriorityEventBatch.Event.EventBuilder setExperimentId(
                    String value) {
                copyOnWrite();
                PriorityEventBatch.Event.setExperimentId(instance, value);
                return this;
            }

            public PriorityEventBatch.Event.EventBuilder setHasPPVCampaign(
                    boolean value) {
                copyOnWrite();
                PriorityEventBatch.Event.setHasPPVCampaign(instance, value);
                return this;
            }

            public PriorityEventBatch.Event.EventBuilder setInternetConnection(
                    String value) {
                copyOnWrite();
                PriorityEventBatch.Event.setInternetConnection(instance, value);
                return this;
            }

            public PriorityEventBatch.Event.EventBuilder setLabel(
                    String value) {
                copyOnWrite();
                PriorityEventBatch.Event.setLabel(instance, value);
                return this;
            }

            public PriorityEventBatch.Event.EventBuilder setSessionHash(
                    String value) {
                copyOnWrite();
                PriorityEventBatch.Event.setSessionHash(instance, value);
                return this;
            }

            public PriorityEventBatch.Event.EventBuilder setSourceName(
                    String value) {
                copyOnWrite();
                PriorityEventBatch.Event.setSourceName(instance, value);
                return this;
            }

            public PriorityEventBatch.Event.EventBuilder setTimestamp(
                    long value) {
                copyOnWrite();
                PriorityEventBatch.Event.setTimestamp(instance, value);
                return this;
            }

            public PriorityEventBatch.Event.EventBuilder setUserAgent(
                    String value) {
                copyOnWrite();
                PriorityEventBatch.Event.setUserAgent(instance, value);
                return this;
            }

            public PriorityEventBatch.Event.EventBuilder setUserHash(
                    String value) {
                copyOnWrite();
                PriorityEventBatch.Event.setUserHash(instance, value);
                return this;
            }

            public PriorityEventBatch.Event.EventBuilder setUserId(long value) {
                copyOnWrite();
                PriorityEventBatch.Event.setUserId(instance, value);
                return this;
            }
        }
    }

    public static final class EventBatchBuilder
            extends GeneratedMessageLite.Builder<PriorityEventBatch, PriorityEventBatch.EventBatchBuilder>
            implements MessageLiteOrBuilder {
        private EventBatchBuilder() {
            super(PriorityEventBatch.defaultInstance());
        }

        public PriorityEventBatch.EventBatchBuilder addAllEntities(
                Iterable values) {
            copyOnWrite();
            PriorityEventBatch.addAllEntities(instance, values);
            return this;
        }

        public PriorityEventBatch.EventBatchBuilder addEntities(
                PriorityEventBatch.Event value) {
            copyOnWrite();
            PriorityEventBatch.addEntities(instance, value);
            return this;
        }

        public PriorityEventBatch.EventBatchBuilder clearEntities() {
            copyOnWrite();
            PriorityEventBatch.clearEntities(instance);
            return this;
        }
    }
}
