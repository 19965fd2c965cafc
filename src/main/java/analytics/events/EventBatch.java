package analytics.events;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.WireFormat;

import java.util.Collections;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public final class EventBatch extends GeneratedMessageLite<EventBatch, EventBatch.EventBatchBuilder>
    implements MessageLiteOrBuilder {
    private EventBatch() {
    }

    public static final class Event extends GeneratedMessageLite<EventBatch.Event, EventBatch.Event.EventBuilder>
        implements MessageLiteOrBuilder {
        private Event() {
        }

        public static final class EventBuilder extends
            GeneratedMessageLite.Builder<
                Event, EventBuilder> implements
            MessageLiteOrBuilder {
            private EventBuilder() {
                super(DEFAULT_INSTANCE);
            }

            public EventBuilder putAllEventDetails(Map<String, String> values) {
                copyOnWrite();
                instance.getMutableEventDetailsMap().putAll(values);
                return this;
            }

            public EventBuilder setAdId(long value) {
                copyOnWrite();
                instance.setAdIdInternal(value);
                return this;
            }

            public EventBuilder setAppVersion(String value) {
                copyOnWrite();
                instance.setAppVersionInternal(value);
                return this;
            }

            public EventBuilder setCategoryId(long value) {
                copyOnWrite();
                instance.setCategoryIdInternal(value);
                return this;
            }

            public EventBuilder setCityId(long value) {
                copyOnWrite();
                instance.setCityIdInternal(value);
                return this;
            }

            public EventBuilder setCountryId(int value) {
                copyOnWrite();
                instance.setCountryId(value);
                return this;
            }

            public EventBuilder setEnvironment(String value) {
                copyOnWrite();
                instance.setEnvironmentInternal(value);
                return this;
            }

            public EventBuilder setEventInitiator(String value) {
                copyOnWrite();
                instance.setEventInitiatorInternal(value);
                return this;
            }

            public EventBuilder setEventName(String value) {
                copyOnWrite();
                instance.setEventNameInternal(value);
                return this;
            }

            public EventBuilder setExperimentId(String value) {
                copyOnWrite();
                instance.setExperimentIdInternal(value);
                return this;
            }

            public EventBuilder setHasPPVCampaign(boolean value) {
                copyOnWrite();
                instance.setHasPPVCampaignInternal(value);
                return this;
            }

            public EventBuilder setInternetConnection(String value) {
                copyOnWrite();
                instance.setInternetConnectionInternal(value);
                return this;
            }

            public EventBuilder setLabel(String value) {
                copyOnWrite();
                instance.setLabelInternal(value);
                return this;
            }

            public EventBuilder setSessionHash(String value) {
                copyOnWrite();
                instance.setSessionHashInternal(value);
                return this;
            }

            public EventBuilder setSourceName(String value) {
                copyOnWrite();
                instance.setSourceNameInternal(value);
                return this;
            }

            public EventBuilder setTimestamp(long value) {
                copyOnWrite();
                instance.setTimestampInternal(value);
                return this;
            }

            public EventBuilder setUserAgent(String value) {
                copyOnWrite();
                instance.setUserAgentInternal(value);
                return this;
            }

            public EventBuilder setUserHash(String value) {
                copyOnWrite();
                instance.setUserHashInternal(value);
                return this;
            }

            public EventBuilder setUserId(long value) {
                copyOnWrite();
                instance.setUserIdInternal(value);
                return this;
            }
        }


        @Override
        protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg1, Object arg2) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Event();
                }
                case NEW_BUILDER: {
                    return new EventBuilder();
                }
                case BUILD_MESSAGE_INFO: {
                    // Field names are resolved reflectively from this list.
                    Object[] objects = new Object[]{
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
                        EventDetailsDefaults.defaultEntry,
                        "internetConnection_",
                    };
                    String info =
                        "\u0000\u0013\u0000\u0001\u0001\u0013\u0013\u0001\u0000\u0000\u0001"
                            + "\u1208\u0000\u0002\u1208\u0001\u0003\u1208\u0002\u0004\u1208\u0003"
                            + "\u0005\u0208\u0006\u0208\u0007\u0208\b\u0208\t\u0208\n\u1208\u0004"
                            + "\u000b\u1002\u0005\f\u1002\u0006\r\u1002\u0007\u000e\u1002\b\u000f"
                            + "\u0002\u0010\u1004\t\u0011\u0007\u00122\u0013\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (Event.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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

        // Presence bits of the optional fields.
        private int bitField0_;

        public static final int EXPERIMENTID_FIELD_NUMBER = 1;
        private String experimentId_ = "";

        public boolean hasExperimentId() {
            return ((bitField0_ & 0x00000001) != 0);
        }


        public String getExperimentId() {
            return experimentId_;
        }


        private void setExperimentIdInternal(String value) {
            value.getClass();

            bitField0_ |= 0x00000001;
            experimentId_ = value;
        }

        public static final int SOURCENAME_FIELD_NUMBER = 2;
        private String sourceName_ = "";

        public boolean hasSourceName() {
            return ((bitField0_ & 0x00000002) != 0);
        }


        public String getSourceName() {
            return sourceName_;
        }


        private void setSourceNameInternal(String value) {
            value.getClass();

            bitField0_ |= 0x00000002;
            sourceName_ = value;
        }

        public static final int USERHASH_FIELD_NUMBER = 3;
        private String userHash_ = "";

        public boolean hasUserHash() {
            return ((bitField0_ & 0x00000004) != 0);
        }


        public String getUserHash() {
            return userHash_;
        }


        private void setUserHashInternal(String value) {
            value.getClass();

            bitField0_ |= 0x00000004;
            userHash_ = value;
        }

        public static final int SESSIONHASH_FIELD_NUMBER = 4;
        private String sessionHash_ = "";

        public boolean hasSessionHash() {
            return ((bitField0_ & 0x00000008) != 0);
        }


        public String getSessionHash() {
            return sessionHash_;
        }


        private void setSessionHashInternal(String value) {
            value.getClass();

            bitField0_ |= 0x00000008;
            sessionHash_ = value;
        }

        public static final int EVENTNAME_FIELD_NUMBER = 5;
        private String eventName_ = "";

        public String getEventName() {
            return eventName_;
        }


        private void setEventNameInternal(String value) {
            value.getClass();

            eventName_ = value;
        }

        public static final int ENVIRONMENT_FIELD_NUMBER = 6;
        private String environment_ = "";

        public String getEnvironment() {
            return environment_;
        }


        private void setEnvironmentInternal(String value) {
            value.getClass();

            environment_ = value;
        }

        public static final int APPVERSION_FIELD_NUMBER = 7;
        private String appVersion_ = "";

        public String getAppVersion() {
            return appVersion_;
        }


        private void setAppVersionInternal(String value) {
            value.getClass();

            appVersion_ = value;
        }

        public static final int USERAGENT_FIELD_NUMBER = 8;
        private String userAgent_ = "";

        public String getUserAgent() {
            return userAgent_;
        }


        private void setUserAgentInternal(String value) {
            value.getClass();

            userAgent_ = value;
        }

        public static final int EVENTINITIATOR_FIELD_NUMBER = 9;
        private String eventInitiator_ = "";

        public String getEventInitiator() {
            return eventInitiator_;
        }


        private void setEventInitiatorInternal(String value) {
            value.getClass();

            eventInitiator_ = value;
        }

        public static final int LABEL_FIELD_NUMBER = 10;
        private String label_ = "";

        public boolean hasLabel() {
            return ((bitField0_ & 0x00000010) != 0);
        }


        public String getLabel() {
            return label_;
        }


        private void setLabelInternal(String value) {
            value.getClass();

            bitField0_ |= 0x00000010;
            label_ = value;
        }

        public static final int ADID_FIELD_NUMBER = 11;
        private long adId_ = 0L;

        public boolean hasAdId() {
            return ((bitField0_ & 0x00000020) != 0);
        }


        public long getAdId() {
            return adId_;
        }


        private void setAdIdInternal(long value) {
            bitField0_ |= 0x00000020;
            adId_ = value;
        }

        public static final int CATEGORYID_FIELD_NUMBER = 12;
        private long categoryId_ = 0L;

        public boolean hasCategoryId() {
            return ((bitField0_ & 0x00000040) != 0);
        }


        public long getCategoryId() {
            return categoryId_;
        }


        private void setCategoryIdInternal(long value) {
            bitField0_ |= 0x00000040;
            categoryId_ = value;
        }

        public static final int USERID_FIELD_NUMBER = 13;
        private long userId_ = 0L;

        public boolean hasUserId() {
            return ((bitField0_ & 0x00000080) != 0);
        }


        public long getUserId() {
            return userId_;
        }


        private void setUserIdInternal(long value) {
            bitField0_ |= 0x00000080;
            userId_ = value;
        }

        public static final int CITYID_FIELD_NUMBER = 14;
        private long cityId_ = 0L;

        public boolean hasCityId() {
            return ((bitField0_ & 0x00000100) != 0);
        }


        public long getCityId() {
            return cityId_;
        }


        private void setCityIdInternal(long value) {
            bitField0_ |= 0x00000100;
            cityId_ = value;
        }

        public static final int TIMESTAMP_FIELD_NUMBER = 15;
        private long timestamp_ = 0L;

        public long getTimestamp() {
            return timestamp_;
        }


        private void setTimestampInternal(long value) {
            timestamp_ = value;
        }

        public static final int COUNTRYID_FIELD_NUMBER = 16;
        private int countryId_ = 0;

        public boolean hasCountryId() {
            return ((bitField0_ & 0x00000200) != 0);
        }


        public int getCountryId() {
            return countryId_;
        }


        private void setCountryId(int value) {
            bitField0_ |= 0x00000200;
            countryId_ = value;
        }

        public static final int HASPPVCAMPAIGN_FIELD_NUMBER = 17;
        private boolean hasPPVCampaign_;

        public boolean getHasPPVCampaign() {
            return hasPPVCampaign_;
        }


        private void setHasPPVCampaignInternal(boolean value) {
            hasPPVCampaign_ = value;
        }

        public static final int EVENTDETAILS_FIELD_NUMBER = 18;
        // Default entry of the string-to-string event details map.
        private abstract static class EventDetailsDefaults {
            static final MapEntryLite defaultEntry =
                MapEntryLite.newDefaultInstance(
                    WireFormat.FieldType.STRING,
                    "",
                    WireFormat.FieldType.STRING,
                    "");
        }
        private MapFieldLite<String, String> eventDetails_ =
            MapFieldLite.emptyMapField();

        private Map<String, String> getMutableEventDetailsMap() {
            return this.ensureEventDetailsMutable();
        }

        private MapFieldLite<String, String>
        getEventDetailsInternal() {
            return eventDetails_;
        }

        private MapFieldLite<String, String>
        ensureEventDetailsMutable() {
            MapFieldLite<String, String> mapField = eventDetails_;
            if (!mapField.isMutable()) {
                eventDetails_ = mapField.mutableCopy();
            }
            return eventDetails_;
        }

        private String internetConnection_ = "";

        public String getInternetConnection() {
            return internetConnection_;
        }


        private void setInternetConnectionInternal(String value) {
            value.getClass();

            internetConnection_ = value;
        }

        public static final int INTERNETCONNECTION_FIELD_NUMBER = 19;

        public Map<String, String> getEventDetails() {
            return Collections.unmodifiableMap(getEventDetailsInternal());
        }
        private static volatile com.google.protobuf.Parser<Event>
            PARSER;

        private static final Event DEFAULT_INSTANCE = new Event();

        static {
            GeneratedMessageLite.registerDefaultInstance(Event.class, DEFAULT_INSTANCE);
        }

        public static EventBuilder newBuilder() {
            return (EventBuilder) DEFAULT_INSTANCE.createBuilder();
        }
    }


    private com.google.protobuf.Internal.ProtobufList<Event> entities_ = GeneratedMessageLite.emptyProtobufList();
    private static final EventBatch DEFAULT_INSTANCE;

    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new EventBatch();
            }
            case NEW_BUILDER: {
                return new EventBatchBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                    "entities_",
                    Event.class,
                };
                String info =
                    "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001"
                        + "\u001b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser parser = PARSER;
                if (parser == null) {
                    synchronized (EventBatch.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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

    public static final int ENTITIES_FIELD_NUMBER = 1;

    public List<Event> getEntitiesList() {
        return entities_;
    }


    public int getEntitiesCount() {
        return entities_.size();
    }


    private void clearEntitiesInternal() {
        entities_ = emptyProtobufList();
    }

    private void ensureEntitiesMutable() {
        com.google.protobuf.Internal.ProtobufList<Event> tmp = entities_;
        if (!tmp.isModifiable()) {
            entities_ =
                GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void addAllEntitiesInternal(
        Iterable<? extends Event> values) {
        ensureEntitiesMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
            values, entities_);
    }

    private void addEntitiesInternal(Event value) {
        value.getClass();
        ensureEntitiesMutable();
        entities_.add(value);
    }

    private static volatile com.google.protobuf.Parser<EventBatch> PARSER;

    static {
        EventBatch defaultInstance = new EventBatch();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(EventBatch.class, defaultInstance);
    }


    public static EventBatch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }


    public static final class EventBatchBuilder extends
        GeneratedMessageLite.Builder<
            EventBatch, EventBatchBuilder> implements
        MessageLiteOrBuilder {
        private EventBatchBuilder() {
            super(DEFAULT_INSTANCE);
        }


        public EventBatchBuilder clearEntities() {
            copyOnWrite();
            instance.clearEntitiesInternal();
            return this;
        }

        public EventBatchBuilder addAllEntities(Iterable<? extends Event> values) {
            copyOnWrite();
            instance.addAllEntitiesInternal(values);
            return this;
        }

        public EventBatchBuilder addEntities(Event value) {
            copyOnWrite();
            instance.addEntitiesInternal(value);
            return this;
        }
    }

    public static EventBatchBuilder newBuilder() {
        return (EventBatchBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static EventBatch parseFrom(InputStream input)
        throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
}
