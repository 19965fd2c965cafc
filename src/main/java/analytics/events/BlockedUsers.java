package analytics.events;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.util.List;

/**
 * Proto-lite message of the locally stored blocked users: repeated Entity entities = 1, where
 * Entity holds int64 userId = 1.
 */
public final class BlockedUsers extends GeneratedMessageLite<BlockedUsers, BlockedUsers.Builder> implements MessageLiteOrBuilder {
    private static final BlockedUsers DEFAULT_INSTANCE;
    public static final int ENTITIES_FIELD_NUMBER = 1;
    private static volatile Parser<BlockedUsers> PARSER;
    private Internal.ProtobufList<Entity> entities_ = GeneratedMessageLite.emptyProtobufList();

    public static final class Entity extends GeneratedMessageLite<Entity, Entity.Builder> implements MessageLiteOrBuilder {
        private static final Entity DEFAULT_INSTANCE;
        public static final int USERID_FIELD_NUMBER = 1;
        private static volatile Parser<Entity> PARSER;
        private long userId_;

        public static final class Builder extends GeneratedMessageLite.Builder<Entity, Builder> implements MessageLiteOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setUserId(long value) {
                copyOnWrite();
                instance.userId_ = value;
                return this;
            }
        }

        static {
            Entity entity = new Entity();
            DEFAULT_INSTANCE = entity;
            GeneratedMessageLite.registerDefaultInstance(Entity.class, entity);
        }

        private Entity() {
        }

        public long getUserId() {
            return userId_;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Entity getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new Entity();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\u0002", new Object[]{"userId_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<Entity> parser = PARSER;
                    if (parser == null) {
                        synchronized (Entity.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<Entity>(DEFAULT_INSTANCE);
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

    public static final class Builder extends GeneratedMessageLite.Builder<BlockedUsers, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder addEntities(Entity value) {
            copyOnWrite();
            instance.ensureEntitiesMutable();
            instance.entities_.add(value);
            return this;
        }

        public Builder addAllEntities(Iterable<? extends Entity> values) {
            copyOnWrite();
            instance.ensureEntitiesMutable();
            AbstractMessageLite.addAll(values, instance.entities_);
            return this;
        }

        public Builder clearEntities() {
            copyOnWrite();
            instance.entities_ = GeneratedMessageLite.emptyProtobufList();
            return this;
        }
    }

    static {
        BlockedUsers blockedUsers = new BlockedUsers();
        DEFAULT_INSTANCE = blockedUsers;
        GeneratedMessageLite.registerDefaultInstance(BlockedUsers.class, blockedUsers);
    }

    private BlockedUsers() {
    }

    private void ensureEntitiesMutable() {
        if (!entities_.isModifiable()) {
            entities_ = GeneratedMessageLite.mutableCopy(entities_);
        }
    }

    public List<Entity> getEntitiesList() {
        return entities_;
    }

    public static BlockedUsers getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static BlockedUsers parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        try {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (java.io.IOException e) {
            throw new InvalidProtocolBufferException(e);
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new BlockedUsers();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\u0001\0\u0001\u001b", new Object[]{"entities_", Entity.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<BlockedUsers> parser = PARSER;
                if (parser == null) {
                    synchronized (BlockedUsers.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<BlockedUsers>(DEFAULT_INSTANCE);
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
