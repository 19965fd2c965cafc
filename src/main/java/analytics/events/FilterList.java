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

public final class FilterList extends GeneratedMessageLite<FilterList, FilterList.FilterListBuilder> implements MessageLiteOrBuilder {
    public static final int ENTITIES_FIELD_NUMBER = 1;
    private static final FilterList DEFAULT_INSTANCE = new FilterList();
    private static volatile Parser PARSER;
    private Internal.ProtobufList<SavedFilter> entities_;

    private FilterList() {
        this.entities_ = GeneratedMessageLite.emptyProtobufList();
    }

    static FilterList defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void addEntitiesFrom(Iterable<? extends SavedFilter> iterable) {
        ensureEntitiesMutable();
        AbstractMessageLite.addAll(iterable, this.entities_);
    }

    private void assignEntity(SavedFilter savedFilter) {
        savedFilter.getClass();
        ensureEntitiesMutable();
        this.entities_.add(savedFilter);
    }

    private void removeEntity(int index) {
        ensureEntitiesMutable();
        this.entities_.remove(index);
    }

    private void resetEntities() {
        this.entities_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void ensureEntitiesMutable() {
        Internal.ProtobufList<SavedFilter> entities = this.entities_;
        if (!entities.isModifiable())
            this.entities_ = GeneratedMessageLite.mutableCopy(entities);
    }

    public static FilterList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static FilterListBuilder newBuilder() {
        return (FilterListBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static FilterList parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke dID, Object obj, Object obj2) {
        switch (dID) {
            case NEW_MUTABLE_INSTANCE:
                return new FilterList();
            case NEW_BUILDER:
                return new FilterListBuilder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\u0001\0\u0001\u001b", new Object[]{"entities_", SavedFilter.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (FilterList.class) {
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

    public List<SavedFilter> getEntitiesList() {
        return this.entities_;
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(FilterList.class, DEFAULT_INSTANCE);
    }

    public final static class SavedFilter extends GeneratedMessageLite<SavedFilter, SavedFilter.SavedFilterBuilder> implements MessageLiteOrBuilder {
        public static final int DESCRIPTION_FIELD_NUMBER = 3;
        public static final int FILTERASBLOB_FIELD_NUMBER = 1;
        private static final SavedFilter DEFAULT_INSTANCE = new SavedFilter();
        private static volatile Parser PARSER;
        public static final int SAVE_TIME_FIELD_NUMBER = 4;
        public static final int TITLE_FIELD_NUMBER = 2;
        private int bitField0_;
        private long saveTime_;
        private ByteString filterAsBlob_ = ByteString.EMPTY;
        private String title_ = "";
        private String description_ = "";

        private SavedFilter() {
        }

        static SavedFilter defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static SavedFilterBuilder newBuilder() {
            return (SavedFilterBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        private void assignDescription(String str) {
            str.getClass();
            this.bitField0_ |= 1;
            this.description_ = str;
        }

        private void assignFilterAsBlob(ByteString byteString) {
            byteString.getClass();
            this.filterAsBlob_ = byteString;
        }

        private void assignSaveTime(long j) {
            this.saveTime_ = j;
        }

        private void assignTitle(String str) {
            str.getClass();
            this.title_ = str;
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke dID, Object obj, Object obj2) {
            switch (dID) {
                case NEW_MUTABLE_INSTANCE:
                    return new SavedFilter();
                case NEW_BUILDER:
                    return new SavedFilterBuilder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0004\0\u0001\u0001\u0004\u0004\0\0\0\u0001\n\u0002\u0208\u0003\u1208\0\u0004\u0002", new Object[]{"bitField0_", "filterAsBlob_", "title_", "description_", "saveTime_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (SavedFilter.class) {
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

        public String getDescription() {
            return this.description_;
        }

        public ByteString getFilterAsBlob() {
            return this.filterAsBlob_;
        }

        public long getSaveTime() {
            return this.saveTime_;
        }

        public String getTitle() {
            return this.title_;
        }

        static {
            GeneratedMessageLite.registerDefaultInstance(SavedFilter.class, DEFAULT_INSTANCE);
        }

        public final static class SavedFilterBuilder extends GeneratedMessageLite.Builder<SavedFilter, SavedFilterBuilder> implements MessageLiteOrBuilder {
            public SavedFilterBuilder setDescription(String str) {
                copyOnWrite();
                super.instance.assignDescription(str);
                return this;
            }

            public SavedFilterBuilder setFilterAsBlob(ByteString byteString) {
                copyOnWrite();
                super.instance.assignFilterAsBlob(byteString);
                return this;
            }

            public SavedFilterBuilder setSaveTime(long j) {
                copyOnWrite();
                super.instance.assignSaveTime(j);
                return this;
            }

            public SavedFilterBuilder setTitle(String str) {
                copyOnWrite();
                super.instance.assignTitle(str);
                return this;
            }

            private SavedFilterBuilder() {
                super(SavedFilter.defaultInstance());
            }
        }
    }

    public final static class FilterListBuilder extends GeneratedMessageLite.Builder<FilterList, FilterListBuilder> implements MessageLiteOrBuilder {
        public FilterListBuilder addAllEntities(Iterable<? extends SavedFilter> iterable) {
            copyOnWrite();
            super.instance.addEntitiesFrom(iterable);
            return this;
        }

        public FilterListBuilder addEntities(SavedFilter savedFilter) {
            copyOnWrite();
            super.instance.assignEntity(savedFilter);
            return this;
        }

        public FilterListBuilder removeEntities(int index) {
            copyOnWrite();
            super.instance.removeEntity(index);
            return this;
        }

        public FilterListBuilder clearEntities() {
            copyOnWrite();
            super.instance.resetEntities();
            return this;
        }

        private FilterListBuilder() {
            super(FilterList.defaultInstance());
        }
    }
}
