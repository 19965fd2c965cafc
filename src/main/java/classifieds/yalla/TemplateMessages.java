package classifieds.yalla;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.util.List;

public final class TemplateMessages extends GeneratedMessageLite<TemplateMessages, TemplateMessages.TemplatesBuilder> implements MessageLiteOrBuilder {
    private static final TemplateMessages DEFAULT_INSTANCE;
    public static final int ENTITIES_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private Internal.ProtobufList entities_;

    public static final class TemplateMessage extends GeneratedMessageLite<TemplateMessages.TemplateMessage, TemplateMessages.TemplateMessage.TemplateMessageBuilder> implements MessageLiteOrBuilder {
        private static final TemplateMessage DEFAULT_INSTANCE;
        private static volatile Parser PARSER;
        public static final int MESSAGEID_FIELD_NUMBER = 5;
        public static final int MESSAGE_FIELD_NUMBER = 1;
        private long messageId_;
        private String message_ = "";
        private String tag_ = "";
        private int templateType_;
        public static final int TAG_FIELD_NUMBER = 2;
        public static final int TEMPLATETYPE_FIELD_NUMBER = 4;
        private long userId_;
        public static final int USERID_FIELD_NUMBER = 3;

        public static final class TemplateMessageBuilder extends GeneratedMessageLite.Builder<TemplateMessage, TemplateMessageBuilder> implements MessageLiteOrBuilder {
            private TemplateMessageBuilder() {
                super(TemplateMessage.defaultInstance());
            }

            public TemplateMessageBuilder setMessage(String value) {
                copyOnWrite();
                TemplateMessage.setMessage(this.instance, value);
                return this;
            }

            public TemplateMessageBuilder setMessageId(long value) {
                copyOnWrite();
                TemplateMessage.setMessageId(this.instance, value);
                return this;
            }

            public TemplateMessageBuilder setTag(String value) {
                copyOnWrite();
                TemplateMessage.setTag(this.instance, value);
                return this;
            }

            public TemplateMessageBuilder setTemplateType(TemplateType value) {
                copyOnWrite();
                TemplateMessage.setTemplateType(this.instance, value);
                return this;
            }

            public TemplateMessageBuilder setUserId(long value) {
                copyOnWrite();
                TemplateMessage.setUserId(this.instance, value);
                return this;
            }
        }

        static {
            DEFAULT_INSTANCE = new TemplateMessage();
            GeneratedMessageLite.registerDefaultInstance(TemplateMessage.class, DEFAULT_INSTANCE);
        }

        private TemplateMessage() {
        }

        static void setMessage(TemplateMessage templateMessage, String str) {
            templateMessage.assignMessage(str);
        }

        static void setMessageId(TemplateMessage templateMessage, long value) {
            templateMessage.assignMessageId(value);
        }

        static void setTag(TemplateMessage templateMessage, String str) {
            templateMessage.assignTag(str);
        }

        static void setTemplateType(TemplateMessage templateMessage, TemplateType templateType) {
            templateMessage.assignTemplateType(templateType);
        }

        static void setUserId(TemplateMessage templateMessage, long value) {
            templateMessage.assignUserId(value);
        }

        static TemplateMessage defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static TemplateMessageBuilder newBuilder() {
            return (TemplateMessageBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        private void assignMessage(String str) {
            str.getClass();
            this.message_ = str;
        }

        private void assignMessageId(long value) {
            this.messageId_ = value;
        }

        private void assignTag(String str) {
            str.getClass();
            this.tag_ = str;
        }

        private void assignTemplateType(TemplateType templateType) {
            this.templateType_ = templateType.getNumber();
        }

        private void assignUserId(long value) {
            this.userId_ = value;
        }

        public String getMessage() {
            return this.message_;
        }

        public long getMessageId() {
            return this.messageId_;
        }

        public String getTag() {
            return this.tag_;
        }

        public TemplateType getTemplateType() {
            TemplateType forNumber = TemplateType.forNumber(this.templateType_);
            return forNumber == null ? TemplateType.UNRECOGNIZED : forNumber;
        }

        public long getUserId() {
            return this.userId_;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new TemplateMessage();
                case NEW_BUILDER:
                    return new TemplateMessageBuilder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0005\0\0\u0001\u0005\u0005\0\0\0\u0001\u0208\u0002\u0208\u0003\u0002\u0004\f\u0005\u0002", new Object[]{"message_", "tag_", "userId_", "templateType_", "messageId_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (TemplateMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }
    }

    public static final class TemplatesBuilder extends GeneratedMessageLite.Builder<TemplateMessages, TemplatesBuilder> implements MessageLiteOrBuilder {
        private TemplatesBuilder() {
            super(TemplateMessages.defaultInstanceInternal());
        }

        public TemplatesBuilder addAllEntities(Iterable<? extends TemplateMessage> values) {
            copyOnWrite();
            TemplateMessages.addAllEntities(this.instance, values);
            return this;
        }

        public TemplatesBuilder addEntity(TemplateMessage value) {
            copyOnWrite();
            TemplateMessages.addEntity(this.instance, value);
            return this;
        }

        public TemplatesBuilder clearEntities() {
            copyOnWrite();
            TemplateMessages.clearEntities(this.instance);
            return this;
        }
    }

    public enum TemplateType implements Internal.EnumLite {
        BUYER(0),
        SELLER(1),
        UNRECOGNIZED(-1);

        public static final int BUYER_VALUE = 0;
        public static final int SELLER_VALUE = 1;
        private static final Internal.EnumLiteMap internalValueMap = new Internal.EnumLiteMap() {
            @Override
            public TemplateType findValueByNumber(int number) {
                return TemplateType.forNumber(number);
            }
        };
        private final int value;

        private static final class TemplateTypeVerifier implements Internal.EnumVerifier {
            static final Internal.EnumVerifier instance = new TemplateTypeVerifier();

            private TemplateTypeVerifier() {
            }

            @Override
            public boolean isInRange(int number) {
                return TemplateType.forNumber(number) != null;
            }
        }

        TemplateType(int value) {
            this.value = value;
        }

        public static TemplateType forNumber(int number) {
            if (number == 0) {
                return BUYER;
            }
            if (number != 1) {
                return null;
            }
            return SELLER;
        }

        public static Internal.EnumLiteMap internalGetValueMap() {
            return internalValueMap;
        }

        public static Internal.EnumVerifier internalGetVerifier() {
            return TemplateTypeVerifier.instance;
        }

        @Deprecated
        public static TemplateType valueOf(int number) {
            return forNumber(number);
        }

        @Override
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
    }

    static {
        TemplateMessages templateMessages = new TemplateMessages();
        DEFAULT_INSTANCE = templateMessages;
        GeneratedMessageLite.registerDefaultInstance(TemplateMessages.class, templateMessages);
    }

    private TemplateMessages() {
        Internal.ProtobufList emptyList = GeneratedMessageLite.emptyProtobufList();
        this.entities_ = emptyList;
    }

    static void addAllEntities(TemplateMessages templateMessages, Iterable iterable) {
        templateMessages.addAllToEntities(iterable);
    }

    static void addEntity(TemplateMessages templateMessages, TemplateMessage templateMessage) {
        templateMessages.addToEntities(templateMessage);
    }

    static void clearEntities(TemplateMessages templateMessages) {
        templateMessages.clearEntitiesList();
    }

    static TemplateMessages defaultInstanceInternal() {
        return DEFAULT_INSTANCE;
    }

    private void addAllToEntities(Iterable<? extends TemplateMessage> iterable) {
        ensureEntitiesMutable();
        AbstractMessageLite.addAll(iterable, this.entities_);
    }

    private void addToEntities(TemplateMessage templateMessage) {
        templateMessage.getClass();
        ensureEntitiesMutable();
        this.entities_.add(templateMessage);
    }

    private void clearEntitiesList() {
        this.entities_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void ensureEntitiesMutable() {
        Internal.ProtobufList entities = this.entities_;
        if (entities.isModifiable()) {
            return;
        }
        this.entities_ = GeneratedMessageLite.mutableCopy(entities);
    }

    public static TemplateMessages getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TemplatesBuilder newBuilder() {
        return (TemplatesBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static TemplateMessages parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public List<TemplateMessage> getEntitiesList() {
        return this.entities_;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new TemplateMessages();
            case NEW_BUILDER:
                return new TemplatesBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\u0001\0\u0001\u001b", new Object[]{"entities_", TemplateMessage.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (TemplateMessages.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
