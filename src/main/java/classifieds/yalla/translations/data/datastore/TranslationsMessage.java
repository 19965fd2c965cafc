package classifieds.yalla.translations.data.datastore;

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

public final class TranslationsMessage extends
        GeneratedMessageLite<TranslationsMessage, TranslationsMessage.Builder> implements
        MessageLiteOrBuilder {
    public static final int ENTITIES_FIELD_NUMBER = 1;

    private static final TranslationsMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new TranslationsMessage();
        GeneratedMessageLite.registerDefaultInstance(TranslationsMessage.class, DEFAULT_INSTANCE);
    }

    private Internal.ProtobufList<TranslationEntry> entities_ = GeneratedMessageLite.emptyProtobufList();
    private static volatile Parser<TranslationsMessage> PARSER;

    private TranslationsMessage() {
    }

    static TranslationsMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke,
                                         Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new TranslationsMessage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{
                        "entities_", TranslationEntry.class
                };
                String info =
                        "\0\u0001\0\0\u0001\u0001\u0001\0\u0001\0\u0001\u001b";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<TranslationsMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (TranslationsMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
        }
        throw new UnsupportedOperationException();
    }

    public static TranslationsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TranslationsMessage parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    private void addEntitiesInternal(TranslationEntry value) {
        value.getClass();
        ensureEntitiesMutable();
        entities_.add(value);
    }

    private void clearEntitiesInternal() {
        entities_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void ensureEntitiesMutable() {
        Internal.ProtobufList<TranslationEntry> tmp = entities_;
        if (!tmp.isModifiable()) {
            entities_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setEntitiesInternal(int index, TranslationEntry value) {
        value.getClass();
        ensureEntitiesMutable();
        entities_.set(index, value);
    }

    public List<TranslationEntry> getEntitiesList() {
        return entities_;
    }

    public static final class TranslationEntry extends
            GeneratedMessageLite<TranslationEntry, TranslationEntry.Builder> implements
            MessageLiteOrBuilder {
        public static final int IDENTIFIER_FIELD_NUMBER = 1;
        public static final int TRANSLATIONS_FIELD_NUMBER = 2;

        private static final TranslationEntry DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new TranslationEntry();
            GeneratedMessageLite.registerDefaultInstance(TranslationEntry.class, DEFAULT_INSTANCE);
        }

        private static volatile Parser<TranslationEntry> PARSER;

        private MapFieldLite<String, String> translations_ = MapFieldLite.emptyMapField();
        private String identifier_ = "";

        private TranslationEntry() {
        }

        static TranslationEntry defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke methodToInvoke,
                                             Object arg0, Object arg1) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new TranslationEntry();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = new Object[]{
                            "identifier_",
                            "translations_",
                            TranslationEntryDefaults.DEFAULT_ENTRY
                    };
                    String info =
                            "\0\u0002\0\0\u0001\u0002\u0002\u0001\0\0\u0001\u0208\u00022";
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<TranslationEntry> parser = PARSER;
                    if (parser == null) {
                        synchronized (TranslationEntry.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
            }
            throw new UnsupportedOperationException();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        private MapFieldLite<String, String> getTranslationsInternal() {
            return translations_;
        }

        private Map<String, String> getMutableTranslations() {
            return ensureTranslationsMutable();
        }

        private MapFieldLite<String, String> ensureTranslationsMutable() {
            if (!translations_.isMutable()) {
                translations_ = translations_.mutableCopy();
            }
            return translations_;
        }

        private void setIdentifierInternal(String value) {
            value.getClass();
            identifier_ = value;
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<TranslationEntry, TranslationEntry.Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(TranslationEntry.defaultInstance());
            }

            public Builder setIdentifier(String value) {
                copyOnWrite();
                instance.setIdentifierInternal(value);
                return this;
            }

            public Builder putTranslations(String key,
                                          String value) {
                key.getClass();
                value.getClass();
                copyOnWrite();
                instance.getMutableTranslations().put(key, value);
                return this;
            }
        }

        /**
         * Holder for the default entry of the string-to-string translations map.
         */
        private static abstract class TranslationEntryDefaults {

            static final MapEntryLite<String, String> DEFAULT_ENTRY = MapEntryLite
                    .newDefaultInstance(
                            WireFormat.FieldType.STRING, "",
                            WireFormat.FieldType.STRING, ""
                    );
        }

        public String getIdentifier() {
            return identifier_;
        }

        /**
         * Read-only view of the translations map.
         */
        public Map<String, String> getTranslationsMap() {
            return Collections.unmodifiableMap(getTranslationsInternal());
        }
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<TranslationsMessage, TranslationsMessage.Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(TranslationsMessage.defaultInstance());
        }

        public Builder setEntities(int index, TranslationEntry value) {
            copyOnWrite();
            instance.setEntitiesInternal(index, value);
            return this;
        }

        public Builder addEntities(TranslationEntry value) {
            copyOnWrite();
            instance.addEntitiesInternal(value);
            return this;
        }

        public Builder clearEntities() {
            copyOnWrite();
            instance.clearEntitiesInternal();
            return this;
        }
    }
}
