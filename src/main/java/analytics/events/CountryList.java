package analytics.events;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.util.List;

public final class CountryList extends
        GeneratedMessageLite<CountryList, CountryList.CountryListBuilder> implements MessageLiteOrBuilder {
    private CountryList() {
        countries_ = GeneratedMessageLite.emptyProtobufList();
    }

    public static final class Language2 extends
            GeneratedMessageLite<Language2, Language2.LanguageBuilder> implements
            MessageLiteOrBuilder {
        private Language2() {
            languageId_ = "";
            name_ = "";
            language_ = "";
            country_ = "";
        }

        public static final int LANGUAGEID_FIELD_NUMBER = 1;
        public static final int LANGUAGE_FIELD_NUMBER = 3;
        public static final int COUNTRY_FIELD_NUMBER = 5;
        public static final int ISRTL_FIELD_NUMBER = 4;
        public static final int NAME_FIELD_NUMBER = 2;
        private String languageId_;
        private String name_;
        private String language_;
        private String country_;
        private boolean isRtl_;

        public String getLanguageId() {
            return languageId_;
        }

        public String getLanguage() {
            return language_;
        }

        public String getCountry() {
            return country_;
        }

        public boolean isRtl() {
            return isRtl_;
        }

        public String getName() {
            return name_;
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Language2();
                }
                case NEW_BUILDER: {
                    return new Language2.LanguageBuilder();
                }
                case BUILD_MESSAGE_INFO: {
                    java.lang.Object[] objects = new java.lang.Object[]{
                            "languageId_",
                            "name_",
                            "language_",
                            "isRtl_",
                            "country_",
                    };
                    String info =
                            "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0007\u0005\u0208";

                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (Language2.class) {
                            parser = PARSER;
                            if (parser == null) {
                                PARSER = parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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

        public static final class LanguageBuilder extends
                GeneratedMessageLite.Builder<Language2, LanguageBuilder> implements
                MessageLiteOrBuilder {
            private LanguageBuilder() {
                super(Language2.defaultInstance());
            }

            /**
             * <code>string languageId = 1;</code>
             */
            public LanguageBuilder setLanguageId(String value) {
                copyOnWrite();
                Language2.setLanguageId(instance, value);
                return this;
            }

            /**
             * <code>string language = 3;</code>
             */
            public LanguageBuilder setLanguage(
                    String value) {
                copyOnWrite();
                Language2.setLanguage(instance, value);
                return this;
            }

            /**
             * <code>bool isRtl = 4;</code>
             */
            public LanguageBuilder setRtl(boolean value) {
                copyOnWrite();
                Language2.setRtl(instance, value);
                return this;
            }

            /**
             * <code>string country = 5;</code>
             */
            public LanguageBuilder setCountry(
                    String value) {
                copyOnWrite();
                Language2.setCountry(instance, value);
                return this;
            }

            /**
             * <code>string name = 2;</code>
             */
            public LanguageBuilder setName(String value) {
                copyOnWrite();
                Language2.setName5(instance, value);
                return this;
            }
        }

        static {
            Language2 defaultInstance = new Language2();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(Language2.class, defaultInstance);
        }

        private static final Language2 DEFAULT_INSTANCE;
        private static volatile Parser<Language2> PARSER;

        public static LanguageBuilder newBuilder() {
            return (LanguageBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        private void setName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            name_ = value;
        }

        private void setLanguageId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            languageId_ = value;
        }

        private void setLanguage(String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            language_ = value;
        }

        private void setCountry(String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            country_ = value;
        }

        private void setRtl(boolean value) {

            isRtl_ = value;
        }

        static void setCountry(Language2 o, String value) {
            o.setCountry(value);
        }

        static void setRtl(Language2 o, boolean value) {
            o.setRtl(value);
        }

        static void setLanguage(Language2 o, String value) {
            o.setLanguage(value);
        }

        static void setName5(Language2 o, String value) {
            o.setName(value);
        }

        static void setLanguageId(Language2 o, String value) {
            o.setLanguageId(value);
        }

        static Language2 defaultInstance() {
            return DEFAULT_INSTANCE;
        }
    }


    public static final class SocialLogin2 extends
            GeneratedMessageLite<SocialLogin2, SocialLogin2.SocialLoginBuilder> implements
            MessageLiteOrBuilder {
        private SocialLogin2() {
        }

        public static final int FACEBOOK_FIELD_NUMBER = 1;
        public static final int GOOGLE_FIELD_NUMBER = 2;
        public static final int VKONTAKTE_FIELD_NUMBER = 3;
        public static final int ODNOKLAS_FIELD_NUMBER = 4;
        private boolean facebook_;
        private boolean google_;
        private boolean vkontakte_;
        private boolean odnoklas_;


        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new SocialLogin2();
                }
                case NEW_BUILDER: {
                    return new SocialLogin2.SocialLoginBuilder();
                }
                case BUILD_MESSAGE_INFO: {
                    java.lang.Object[] objects = new java.lang.Object[]{
                            "facebook_",
                            "google_",
                            "vkontakte_",
                            "odnoklas_",
                    };
                    String info =
                            "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0007\u0002"
                                    + "\u0007\u0003\u0007\u0004\u0007";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (SocialLogin2.class) {
                            parser = PARSER;
                            if (parser == null) {
                                PARSER = parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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

        public static final class SocialLoginBuilder extends
                GeneratedMessageLite.Builder<SocialLogin2, SocialLoginBuilder> implements
                MessageLiteOrBuilder {
            private SocialLoginBuilder() {
                super(SocialLogin2.defaultInstance());
            }

            /**
             * <code>bool facebook = 1;</code>
             */
            public SocialLoginBuilder setFacebook(boolean value) {
                copyOnWrite();
                SocialLogin2.setFacebook(instance, value);
                return this;
            }

            /**
             * <code>bool google = 2;</code>
             */
            public SocialLoginBuilder setGoogle(boolean value) {
                copyOnWrite();
                SocialLogin2.setGoogle(instance, value);
                return this;
            }

            /**
             * <code>bool odnoklas = 4;</code>
             */
            public SocialLoginBuilder setOdnoklas(boolean value) {
                copyOnWrite();
                SocialLogin2.setOdnoklas(instance, value);
                return this;
            }

            /**
             * <code>bool vkontakte = 3;</code>
             */
            public SocialLoginBuilder setVkontakte(boolean value) {
                copyOnWrite();
                SocialLogin2.setVkontakte(instance, value);
                return this;
            }
        }

        public boolean isFacebook() {
            return facebook_;
        }

        public boolean isGoogle() {
            return google_;
        }

        public boolean isVkontakte() {
            return vkontakte_;
        }

        public boolean isOdnoklas() {
            return odnoklas_;
        }

        private void setFacebook(boolean value) {
            facebook_ = value;
        }

        private void setGoogle(boolean value) {
            google_ = value;
        }

        private void setVkontakte(boolean value) {
            vkontakte_ = value;
        }

        private void setOdnoklas(boolean value) {
            odnoklas_ = value;
        }

        static void setFacebook(SocialLogin2 o, boolean value) {
            o.setFacebook(value);
        }

        static void setGoogle(SocialLogin2 o, boolean value) {
            o.setGoogle(value);
        }

        static void setOdnoklas(SocialLogin2 o, boolean value) {
            o.setOdnoklas(value);
        }

        static void setVkontakte(SocialLogin2 o, boolean value) {
            o.setVkontakte(value);
        }

        static SocialLogin2 defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static SocialLogin2 getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static SocialLoginBuilder newBuilder() {
            return (SocialLoginBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        private static final SocialLogin2 DEFAULT_INSTANCE;
        private static volatile Parser<SocialLogin2> PARSER;

        static {
            SocialLogin2 defaultInstance = new SocialLogin2();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(SocialLogin2.class, defaultInstance);
        }
    }


    public static final class Country2 extends
            GeneratedMessageLite<Country2, Country2.CountryBuilder> implements
            MessageLiteOrBuilder {
        private Country2() {
            code_ = "";
            domain_ = "";
            name_ = "";
            defaultServerLanguage_ = "";
            languages_ = GeneratedMessageLite.emptyProtobufList();
            timeZone_ = "";
            currencies_ = GeneratedMessageLite.emptyProtobufList();
            phoneExample_ = "";
            propertyGaId_ = "";
        }

        public static final int CODE_FIELD_NUMBER = 1;
        public static final int DOMAIN_FIELD_NUMBER = 2;
        public static final int NAME_FIELD_NUMBER = 3;
        public static final int ID_FIELD_NUMBER = 4;
        public static final int DEFAULTSERVERLANGUAGE_FIELD_NUMBER = 5;
        public static final int LANGUAGES_FIELD_NUMBER = 6;
        public static final int SOCIALLOGIN_FIELD_NUMBER = 7;
        public static final int TIMEZONE_FIELD_NUMBER = 8;
        public static final int ISSUPPORTPAYMENT_FIELD_NUMBER = 9;
        public static final int ISFREEDOMENABLED_FIELD_NUMBER = 10;
        public static final int CURRENCIES_FIELD_NUMBER = 11;
        public static final int PHONEEXAMPLE_FIELD_NUMBER = 12;
        public static final int PROPERTYGAID_FIELD_NUMBER = 13;
        public static final int CAPITAL_FIELD_NUMBER = 14;
        public static final int ISSUPPORTLOYALTY_FIELD_NUMBER = 15;
        private String code_;
        private String domain_;
        private String name_;
        private int id_;
        private String defaultServerLanguage_;
        private Internal.ProtobufList languages_;
        private SocialLogin2 socialLogin_;
        private String timeZone_;
        private boolean isSupportPayment_;
        private boolean isFreedomEnabled_;
        private Internal.ProtobufList currencies_;
        private String phoneExample_;
        private String propertyGaId_;
        private Location2 capital_;
        private int bitField0_;
        private boolean isSupportLoyalty_;

        public String getCode() {
            return code_;
        }

        public String getDomain() {
            return domain_;
        }

        public String getName() {
            return name_;
        }

        public int getId() {
            return id_;
        }

        public String getDefaultServerLanguage() {
            return defaultServerLanguage_;
        }

        public List<Language2> getLanguagesList() {
            return languages_;
        }

        public SocialLogin2 getSocialLogin() {
            return socialLogin_ == null ? SocialLogin2.getDefaultInstance() : socialLogin_;
        }

        public String getTimeZone() {
            return timeZone_;
        }

        public boolean isSupportPayment() {
            return isSupportPayment_;
        }

        public boolean isFreedomEnabled() {
            return isFreedomEnabled_;
        }

        public List<String> getCurrenciesList() {
            return currencies_;
        }

        public String getPhoneExample() {
            return phoneExample_;
        }

        public String getPropertyGaId() {
            return propertyGaId_;
        }

        public Location2 getCapital() {
            return capital_ == null ? Location2.getDefaultInstance() : capital_;
        }

        public boolean hasCapital() {
            return (bitField0_ & 2) == 2;
        }

        public boolean isSupportLoyalty() {
            return isSupportLoyalty_;
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Country2();
                }
                case NEW_BUILDER: {
                    return new Country2.CountryBuilder();
                }
                case BUILD_MESSAGE_INFO: {
                    java.lang.Object[] objects = new java.lang.Object[]{
                            "bitField0_",
                            "code_",
                            "domain_",
                            "name_",
                            "id_",
                            "defaultServerLanguage_",
                            "languages_",
                            Language2.class,
                            "socialLogin_",
                            "timeZone_",
                            "isSupportPayment_",
                            "isFreedomEnabled_",
                            "currencies_",
                            "phoneExample_",
                            "propertyGaId_",
                            "capital_",
                            "isSupportLoyalty_",
                    };
                    String info =
                            "\u0000\u000f\u0000\u0001\u0001\u000f\u000f\u0000\u0002\u0000\u0001\u0208\u0002\u0208\u0003"
                                    + "\u0208\u0004\u0004\u0005\u0208\u0006\u001b\u0007\u1009\u0000\b\u0208\t\u0007\n\u0007\u000b"
                                    + "\u021a\f\u0208\r\u0208\u000e\u1009\u0001\u000f\u0007";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (Country2.class) {
                            parser = PARSER;
                            if (parser == null) {
                                PARSER = parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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

        public static final class CountryBuilder extends
                GeneratedMessageLite.Builder<Country2, CountryBuilder> implements
                MessageLiteOrBuilder {
            private CountryBuilder() {
                super(Country2.defaultInstance());
            }

            /**
             * <code>string code = 1;</code>
             */
            public CountryBuilder setCode(String value) {
                copyOnWrite();
                Country2.setCode(instance, value);
                return this;
            }

            /**
             * <code>string domain = 2;</code>
             */
            public CountryBuilder setDomain(String value) {
                copyOnWrite();
                Country2.setDomain(instance, value);
                return this;
            }

            /**
             * <code>string name = 3;</code>
             */
            public CountryBuilder setName(String value) {
                copyOnWrite();
                Country2.setName3(instance, value);
                return this;
            }

            /**
             * <code>int32 id = 4;</code>
             */
            public CountryBuilder setId(int value) {
                copyOnWrite();
                Country2.setId(instance, value);
                return this;
            }

            /**
             * <code>string defaultServerLanguage = 5;</code>
             */
            public CountryBuilder setDefaultServerLanguage(
                    String value) {
                copyOnWrite();
                Country2.setDefaultServerLanguage(instance, value);
                return this;
            }

            public CountryBuilder addAllLanguages(
                    Iterable<? extends Language2> values) {
                copyOnWrite();
                Country2.addAllLanguages(instance, values);
                return this;
            }

            public CountryBuilder setSocialLogin(SocialLogin2 value) {
                copyOnWrite();
                Country2.setSocialLogin(instance, value);
                return this;
            }

            /**
             * <code>string timeZone = 8;</code>
             */
            public CountryBuilder setTimeZone(String value) {
                copyOnWrite();
                Country2.setTimeZone(instance, value);
                return this;
            }

            /**
             * <code>bool isSupportPayment = 9;</code>
             */
            public CountryBuilder setSupportPayment(boolean value) {
                copyOnWrite();
                Country2.setSupportPayment(instance, value);
                return this;
            }

            /**
             * <code>bool isFreedomEnabled = 10;</code>
             */
            public CountryBuilder setFreedomEnabled(boolean value) {
                copyOnWrite();
                Country2.setFreedomEnabled(instance, value);
                return this;
            }

            /**
             * <code>repeated string currencies = 11;</code>
             */
            public CountryBuilder addAllCurrencies(
                    Iterable<String> values) {
                copyOnWrite();
                Country2.addAllCurrencies(instance, values);
                return this;
            }

            /**
             * <code>string phoneExample = 12;</code>
             */
            public CountryBuilder setPhoneExample(
                    String value) {
                copyOnWrite();
                Country2.setPhoneExample(instance, value);
                return this;
            }

            /**
             * <code>string propertyGaId = 13;</code>
             */
            public CountryBuilder setPropertyGaId(
                    String value) {
                copyOnWrite();
                Country2.setPropertyGaId(instance, value);
                return this;
            }

            public CountryBuilder setCapital(Location2 value) {
                copyOnWrite();
                Country2.setCapital(instance, value);
                return this;
            }

            /**
             * <code>bool isSupportLoyalty = 15;</code>
             */
            public CountryBuilder setSupportLoyalty(boolean value) {
                copyOnWrite();
                Country2.setSupportLoyalty(instance, value);
                return this;
            }
        }

        private void setCode(String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            code_ = value;
        }

        private void setDomain(String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            domain_ = value;
        }

        static void setDomain(Country2 o, String value) {
            o.setDomain(value);
        }

        private void setId(int value) {

            id_ = value;
        }

        private void setDefaultServerLanguage(String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            defaultServerLanguage_ = value;
        }

        private void ensureLanguagesOfIsMutable() {
            if (!languages_.isModifiable()) {
                languages_ = GeneratedMessageLite.mutableCopy(languages_);
            }
        }

        private void addAllLanguages(
                Iterable<? extends Language2> values) {
            ensureLanguagesOfIsMutable();
            AbstractMessageLite.addAll(values, languages_);
        }

        private void setSocialLogin(SocialLogin2 value) {
            if (value == null) {
                throw new NullPointerException();
            }

            socialLogin_ = value;
            bitField0_ |= 0x00000001;
        }

        private void setTimeZone(String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            timeZone_ = value;
        }

        private void setSupportPayment(boolean value) {

            isSupportPayment_ = value;
        }

        private void setFreedomEnabled(boolean value) {

            isFreedomEnabled_ = value;
        }

        private void ensureCurrenciesIsMutable() {
            if (!currencies_.isModifiable()) {
                currencies_ = GeneratedMessageLite.mutableCopy(currencies_);
            }
        }

        private void addAllCurrencies(
                Iterable<String> values) {
            ensureCurrenciesIsMutable();
            AbstractMessageLite.addAll(values, currencies_);
        }

        private void setPhoneExample(String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            phoneExample_ = value;
        }

        private void setPropertyGaId(String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            propertyGaId_ = value;
        }

        private void setCapital(Location2 value) {
            if (value == null) {
                throw new NullPointerException();
            }

            capital_ = value;
            bitField0_ |= 0x00000002;
        }

        private void setName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            name_ = value;
        }

        private void setSupportLoyalty(boolean value) {

            isSupportLoyalty_ = value;
        }

        static void setCode(Country2 o, String value) {
            o.setCode(value);
        }

        static void setId(Country2 o, int value) {
            o.setId(value);
        }

        static void setDefaultServerLanguage(Country2 o, String value) {
            o.setDefaultServerLanguage(value);
        }

        static void addAllLanguages(Country2 o, Iterable<? extends Language2> values) {
            o.addAllLanguages(values);
        }

        static void setSocialLogin(Country2 o, SocialLogin2 value) {
            o.setSocialLogin(value);
        }

        static void setTimeZone(Country2 o, String value) {
            o.setTimeZone(value);
        }

        static void setSupportPayment(Country2 o, boolean value) {
            o.setSupportPayment(value);
        }

        static void setFreedomEnabled(Country2 o, boolean value) {
            o.setFreedomEnabled(value);
        }

        static void setPhoneExample(Country2 o, String value) {
            o.setPhoneExample(value);
        }

        static void addAllCurrencies(Country2 o, Iterable<String> values) {
            o.addAllCurrencies(values);
        }

        static void setPropertyGaId(Country2 o, String value) {
            o.setPropertyGaId(value);
        }

        static void setCapital(Country2 o, Location2 value) {
            o.setCapital(value);
        }

        static void setName3(Country2 o, String value) {
            o.setName(value);
        }

        static void setSupportLoyalty(Country2 o, boolean value) {
            o.setSupportLoyalty(value);
        }

        static Country2 defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final Country2 DEFAULT_INSTANCE;
        private static volatile Parser<Country2> PARSER;

        public static CountryBuilder newBuilder() {
            return (CountryBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        static {
            Country2 defaultInstance = new Country2();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(Country2.class, defaultInstance);
        }
    }

    public static final class Location2 extends
            GeneratedMessageLite<Location2, Location2.LocationBuilder> implements
            MessageLiteOrBuilder {
        private Location2() {
        }

        public static final int LNG_FIELD_NUMBER = 1;
        public static final int LAT_FIELD_NUMBER = 2;
        private double lng_;
        private double lat_;

        public double getLng() {
            return lng_;
        }

        public double getLat() {
            return lat_;
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Location2();
                }
                case NEW_BUILDER: {
                    return new Location2.LocationBuilder();
                }
                case BUILD_MESSAGE_INFO: {
                    java.lang.Object[] objects = new java.lang.Object[]{
                            "lng_",
                            "lat_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0000\u0002"
                                    + "\u0000";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (Location2.class) {
                            parser = PARSER;
                            if (parser == null) {
                                PARSER = parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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

        public static final class LocationBuilder extends
                GeneratedMessageLite.Builder<Location2, LocationBuilder> implements
                MessageLiteOrBuilder {
            private LocationBuilder() {
                super(Location2.defaultInstance());
            }

            /**
             * <code>double lng = 1;</code>
             */
            public LocationBuilder setLng(double value) {
                copyOnWrite();
                Location2.setLng(instance, value);
                return this;
            }

            /**
             * <code>double lat = 2;</code>
             */
            public LocationBuilder setLat(double value) {
                copyOnWrite();
                Location2.setLat(instance, value);
                return this;
            }
        }

        private void setLng(double value) {

            lng_ = value;
        }

        private void setLat(double value) {

            lat_ = value;
        }

        static void setLng(Location2 o, double value) {
            o.setLng(value);
        }

        static void setLat(Location2 o, double value) {
            o.setLat(value);
        }

        static Location2 defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static final Location2 DEFAULT_INSTANCE;
        private static volatile Parser<Location2> PARSER;

        public static Location2 getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static LocationBuilder newBuilder() {
            return (LocationBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        static {
            Location2 defaultInstance = new Location2();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(Location2.class, defaultInstance);
        }
    }


    public static final int CREATION_TIME_FIELD_NUMBER = 1;
    public static final int COUNTRIES_FIELD_NUMBER = 2;
    private long creationTime_;
    private Internal.ProtobufList countries_;

    public long getCreationTime() {
        return creationTime_;
    }

    public List<Country2> getCountriesList() {
        return countries_;
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new CountryList();
            }
            case NEW_BUILDER: {
                return new CountryList.CountryListBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                java.lang.Object[] objects = new java.lang.Object[]{
                        "creationTime_",
                        "countries_",
                        Country2.class,
                };
                String info =
                        "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u0002\u0002"
                                + "\u001b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (CountryList.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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


    public static final class CountryListBuilder extends
            GeneratedMessageLite.Builder<CountryList, CountryListBuilder> implements
            MessageLiteOrBuilder {
        private CountryListBuilder() {
            super(CountryList.defaultInstance());
        }

        public CountryListBuilder addAllCountries(
                Iterable<? extends Country2> values) {
            copyOnWrite();
            CountryList.addAllCountries(instance, values);
            return this;
        }

        /**
         * <code>int64 creationTime = 1;</code>
         */
        public CountryListBuilder setCreationTime(long value) {
            copyOnWrite();
            CountryList.setCreationTime(instance, value);
            return this;
        }

        public CountryListBuilder clearCountries() {
            copyOnWrite();
            CountryList.clearCountries(instance);
            return this;
        }

        public CountryListBuilder clearCreationTime() {
            copyOnWrite();
            CountryList.clearCreationTime(instance);
            return this;
        }
    }

    private void ensureCountriesOfIsMutable() {
        if (!countries_.isModifiable()) {
            countries_ = GeneratedMessageLite.mutableCopy(countries_);
        }
    }

    private void addAllCountries(
            Iterable<? extends Country2> values) {
        ensureCountriesOfIsMutable();
        AbstractMessageLite.addAll(values, countries_);
    }

    private void setCreationTime(long value) {

        creationTime_ = value;
    }

    private void clearCountries() {
        countries_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearCreationTime() {

        creationTime_ = 0L;
    }

    static void addAllCountries(CountryList o, Iterable<? extends Country2> values) {
        o.addAllCountries(values);
    }

    static void clearCountries(CountryList o) {
        o.clearCountries();
    }

    static void setCreationTime(CountryList o, long value) {
        o.setCreationTime(value);
    }

    static void clearCreationTime(CountryList o) {
        o.clearCreationTime();
    }

    static CountryList defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CountryList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final CountryList DEFAULT_INSTANCE;
    private static volatile Parser<CountryList> PARSER;

    static {
        CountryList defaultInstance = new CountryList();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(CountryList.class, defaultInstance);
    }

    public static CountryListBuilder newBuilder() {
        return (CountryListBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static CountryList parseFrom(
            InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
}
