package analytics.events;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.util.List;

public final class FormBlobList extends GeneratedMessageLite<FormBlobList, FormBlobList.FormBlobListBuilder> implements MessageLiteOrBuilder {
    public static final int ENTITIES_FIELD_NUMBER = 1;
    private static final FormBlobList DEFAULT_INSTANCE = new FormBlobList();
    private static volatile Parser PARSER;
    private Internal.ProtobufList<FormBlob> entities_;

    private FormBlobList() {
        this.entities_ = GeneratedMessageLite.emptyProtobufList();
    }

    static FormBlobList defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void addEntitiesFrom(Iterable<? extends FormBlob> iterable) {
        ensureEntitiesMutable();
        AbstractMessageLite.addAll(iterable, this.entities_);
    }


    private void resetEntities() {
        this.entities_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void ensureEntitiesMutable() {
        Internal.ProtobufList<FormBlob> entities = this.entities_;
        if (!entities.isModifiable())
            this.entities_ = GeneratedMessageLite.mutableCopy(entities);
    }

    public static FormBlobList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static FormBlobListBuilder newBuilder() {
        return (FormBlobListBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static FormBlobList parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke dID, Object obj, Object obj2) {
        switch (dID) {
            case NEW_MUTABLE_INSTANCE:
                return new FormBlobList();
            case NEW_BUILDER:
                return new FormBlobListBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\u0001\0\u0001\u001b", new Object[]{"entities_", FormBlob.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (FormBlobList.class) {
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

    public List<FormBlob> getEntitiesList() {
        return this.entities_;
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(FormBlobList.class, DEFAULT_INSTANCE);
    }

    public final static class FormBlob extends GeneratedMessageLite<FormBlob, FormBlob.FormBlobBuilder> implements MessageLiteOrBuilder {
        public static final int FORMASBLOB_FIELD_NUMBER = 1;
        private static final FormBlob DEFAULT_INSTANCE = new FormBlob();
        private static volatile Parser PARSER;
        public static final int SAVE_TIME_FIELD_NUMBER = 4;
        private long saveTime_;
        private ByteString formAsBlob_;

        private FormBlob() {
            this.formAsBlob_ = ByteString.EMPTY;
        }

        static FormBlob defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static FormBlobBuilder newBuilder() {
            return (FormBlobBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        private void assignFormAsBlob(ByteString byteString) {
            byteString.getClass();
            this.formAsBlob_ = byteString;
        }

        private void assignSaveTime(long j) {
            this.saveTime_ = j;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke dID, Object obj, Object obj2) {
            switch (dID) {
                case NEW_MUTABLE_INSTANCE:
                    return new FormBlob();
                case NEW_BUILDER:
                    return new FormBlobBuilder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0004\u0002\0\0\0\u0001\n\u0004\u0002", new Object[]{"formAsBlob_", "saveTime_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (FormBlob.class) {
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

        public ByteString getFormAsBlob() {
            return this.formAsBlob_;
        }

        public long getSaveTime() {
            return this.saveTime_;
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(FormBlob.class, DEFAULT_INSTANCE);
        }

        public final static class FormBlobBuilder extends GeneratedMessageLite.Builder<FormBlob, FormBlobBuilder> implements MessageLiteOrBuilder {
            public FormBlobBuilder setFormAsBlob(ByteString byteString) {
                copyOnWrite();
                super.instance.assignFormAsBlob(byteString);
                return this;
            }

            public FormBlobBuilder setSaveTime(long j) {
                copyOnWrite();
                super.instance.assignSaveTime(j);
                return this;
            }

            private FormBlobBuilder() {
                super(FormBlob.defaultInstance());
            }
        }
    }

    public final static class FormBlobListBuilder extends GeneratedMessageLite.Builder<FormBlobList, FormBlobListBuilder> implements MessageLiteOrBuilder {
        public FormBlobListBuilder addAllEntities(Iterable<? extends FormBlob> iterable) {
            copyOnWrite();
            super.instance.addEntitiesFrom(iterable);
            return this;
        }

        public FormBlobListBuilder clearEntities() {
            copyOnWrite();
            super.instance.resetEntities();
            return this;
        }

        private FormBlobListBuilder() {
            super(FormBlobList.defaultInstance());
        }
    }
}
