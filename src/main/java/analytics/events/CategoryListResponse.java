package analytics.events;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.util.List;

public final class CategoryListResponse
  extends GeneratedMessageLite<CategoryListResponse, CategoryListResponse.CategoryListBuilder>
  implements MessageLiteOrBuilder
{
  public static final int CATEGORIES_FIELD_NUMBER = 2;
  public static final int CREATION_TIME_FIELD_NUMBER = 1;
  private static final CategoryListResponse DEFAULT_INSTANCE;
  private static volatile Parser<CategoryListResponse> PARSER;
  private Internal.ProtobufList<CategoryItem> categories_ = emptyProtobufList();
  private long creationTime_;
  
  static
  {
    CategoryListResponse defaultInstance = new CategoryListResponse();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(CategoryListResponse.class, defaultInstance);
  }
  
  private CategoryListResponse() {}
  
  static void addAllCategoriesOf(CategoryListResponse message, Iterable<? extends CategoryItem> values)
  {
    message.addAllCategories(values);
  }
  
  static void clearCategoriesOf(CategoryListResponse message)
  {
    message.resetCategories();
  }
  
  static void resetCreationTimeOf(CategoryListResponse message)
  {
    message.resetCreationTime();
  }
  
  static void setCreationTimeOf(CategoryListResponse message, long value)
  {
    message.setCreationTime(value);
  }
  
  static CategoryListResponse defaultInstanceForBuilder()
  {
    return DEFAULT_INSTANCE;
  }
  
  private void addAllCategories(Iterable<? extends CategoryItem> values)
  {
    ensureCategoriesMutable();
    AbstractMessageLite.addAll(values, categories_);
  }
  
  private void ensureCategoriesMutable()
  {
    Internal.ProtobufList<CategoryItem> categories = categories_;
    if (!categories.isModifiable()) {
      categories_ = mutableCopy(categories);
    }
  }
  
  public static CategoryListResponse getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }
  
  public static CategoryListBuilder newBuilder()
  {
    return (CategoryListBuilder)DEFAULT_INSTANCE.createBuilder();
  }
  
  public static CategoryListResponse parseFrom(InputStream stream)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
  }
  
  private void resetCategories()
  {
    categories_ = GeneratedMessageLite.emptyProtobufList();
  }
  
  private void resetCreationTime()
  {
    creationTime_ = 0L;
  }
  
  private void setCreationTime(long value)
  {
    creationTime_ = value;
  }
  
  @Override
  protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
  {
    switch (method)
    {
    case NEW_MUTABLE_INSTANCE: 
      return new CategoryListResponse();
    case NEW_BUILDER: 
      return new CategoryListBuilder();
    case BUILD_MESSAGE_INFO: 
      return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\0\u0001\0\u0001\u0002\u0002\u001b", new Object[] { "creationTime_", "categories_", CategoryItem.class });
    case GET_DEFAULT_INSTANCE: 
      return DEFAULT_INSTANCE;
    case GET_PARSER: 
    {
      Parser<CategoryListResponse> parser = PARSER;
      if (parser == null) {
        synchronized (CategoryListResponse.class)
        {
          parser = PARSER;
          if (parser == null)
          {
            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<CategoryListResponse>(DEFAULT_INSTANCE);
            PARSER = parser;
          }
        }
      }
      return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: 
      return (byte) 1;
    case SET_MEMOIZED_IS_INITIALIZED: 
      return null;
    default: 
      throw new UnsupportedOperationException();
    }
  }
  
  public List<CategoryItem> getCategoriesList()
  {
    return categories_;
  }
  
  public long getCreationTime()
  {
    return creationTime_;
  }
  
  public static final class CategoryItem
    extends GeneratedMessageLite<CategoryItem, CategoryItem.CategoryItemBuilder>
    implements MessageLiteOrBuilder
  {
    public static final int ADSCOUNT_FIELD_NUMBER = 5;
    public static final int CHILDREN_FIELD_NUMBER = 9;
    public static final int COLORDARK_FIELD_NUMBER = 13;
    public static final int COLOR_FIELD_NUMBER = 12;
    private static final CategoryItem DEFAULT_INSTANCE;
    public static final int FEEDTYPE_FIELD_NUMBER = 7;
    public static final int ICONIMAGE_FIELD_NUMBER = 2;
    public static final int ID_FIELD_NUMBER = 4;
    public static final int IMAGE_FIELD_NUMBER = 1;
    public static final int ISDUPLICATE_FIELD_NUMBER = 11;
    public static final int NAME_FIELD_NUMBER = 3;
    public static final int PANELTYPE_FIELD_NUMBER = 8;
    private static volatile Parser<CategoryItem> PARSER;
    public static final int POSTINGTYPE_FIELD_NUMBER = 6;
    public static final int SEARCHNAMES_FIELD_NUMBER = 10;
    private int adsCount_;
    private int bitField0_;
    private Internal.ProtobufList<CategoryListResponse.CategoryItem> children_ = emptyProtobufList();
    private String color_ = "";
    private String colorDark_ = "";
    private String feedType_ = "";
    private String iconImage_ = "";
    private long id_;
    private String image_ = "";
    private boolean isDuplicate_;
    private String name_ = "";
    private String panelType_ = "";
    private String postingType_ = "";
    private Internal.ProtobufList<String> searchNames_ = emptyProtobufList();
    
    static
    {
      CategoryItem defaultInstance = new CategoryItem();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(CategoryItem.class, defaultInstance);
    }
    
    private CategoryItem() {}
    
    static void addAllChildrenOf(CategoryItem item, Iterable<? extends CategoryListResponse.CategoryItem> values)
    {
      item.addAllChildren(values);
    }
    
    static void addAllSearchNamesOf(CategoryItem item, Iterable<String> values)
    {
      item.addAllSearchNames(values);
    }
    
    static void setAdsCountOf(CategoryItem item, int value)
    {
      item.setAdsCount(value);
    }
    
    static void setColorOf(CategoryItem item, String value)
    {
      item.setColor(value);
    }
    
    static void setColorDarkOf(CategoryItem item, String value)
    {
      item.setColorDark(value);
    }
    
    static void setFeedTypeOf(CategoryItem item, String value)
    {
      item.setFeedType(value);
    }
    
    static void setIconImageOf(CategoryItem item, String value)
    {
      item.setIconImage(value);
    }
    
    static void setIdOf(CategoryItem item, long value)
    {
      item.setId(value);
    }
    
    static void setImageOf(CategoryItem item, String value)
    {
      item.setImage(value);
    }
    
    static void setDuplicateOf(CategoryItem item, boolean value)
    {
      item.setDuplicate(value);
    }
    
    static void setNameOf(CategoryItem item, String value)
    {
      item.setName(value);
    }
    
    static void setPanelTypeOf(CategoryItem item, String value)
    {
      item.setPanelType(value);
    }
    
    static void setPostingTypeOf(CategoryItem item, String value)
    {
      item.setPostingType(value);
    }
    
    private void addAllChildren(Iterable<? extends CategoryListResponse.CategoryItem> values)
    {
      ensureChildrenMutable();
      AbstractMessageLite.addAll(values, children_);
    }
    
    private void addAllSearchNames(Iterable<String> values)
    {
      ensureSearchNamesMutable();
      AbstractMessageLite.addAll(values, searchNames_);
    }
    
    private void ensureChildrenMutable()
    {
      Internal.ProtobufList<CategoryListResponse.CategoryItem> children = children_;
      if (!children.isModifiable()) {
        children_ = mutableCopy(children);
      }
    }
    
    private void ensureSearchNamesMutable()
    {
      Internal.ProtobufList<String> searchNames = searchNames_;
      if (!searchNames.isModifiable()) {
        searchNames_ = mutableCopy(searchNames);
      }
    }
    
    static CategoryItem getDefaultInstance()
    {
      return DEFAULT_INSTANCE;
    }
    
    public static CategoryItemBuilder newBuilder()
    {
      return (CategoryItemBuilder)DEFAULT_INSTANCE.createBuilder();
    }
    
    private void setAdsCount(int value)
    {
      adsCount_ = value;
    }
    
    private void setColor(String value)
    {
      value.getClass();
      color_ = value;
    }
    
    private void setColorDark(String value)
    {
      value.getClass();
      colorDark_ = value;
    }
    
    private void setDuplicate(boolean value)
    {
      isDuplicate_ = value;
    }
    
    private void setFeedType(String value)
    {
      value.getClass();
      feedType_ = value;
    }
    
    private void setIconImage(String value)
    {
      value.getClass();
      iconImage_ = value;
    }
    
    private void setId(long value)
    {
      id_ = value;
    }
    
    private void setImage(String value)
    {
      value.getClass();
      bitField0_ |= 0x1;
      image_ = value;
    }
    
    private void setName(String value)
    {
      value.getClass();
      name_ = value;
    }
    
    private void setPanelType(String value)
    {
      value.getClass();
      panelType_ = value;
    }
    
    private void setPostingType(String value)
    {
      value.getClass();
      postingType_ = value;
    }
    
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
    {
      switch (method)
      {
      case NEW_MUTABLE_INSTANCE: 
        return new CategoryItem();
      case NEW_BUILDER: 
        return new CategoryItemBuilder();
      case BUILD_MESSAGE_INFO: 
        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\r\0\u0001\u0001\r\r\0\u0002\0\u0001\u1208\0\u0002\u0208\u0003\u0208\u0004\u0002\u0005\u0004\u0006\u0208\u0007\u0208\b\u0208\t\u001b\n\u021a\u000b\u0007\f\u0208\r\u0208", new Object[] { "bitField0_", "image_", "iconImage_", "name_", "id_", "adsCount_", "postingType_", "feedType_", "panelType_", "children_", CategoryItem.class, "searchNames_", "isDuplicate_", "color_", "colorDark_" });
      case GET_DEFAULT_INSTANCE: 
        return DEFAULT_INSTANCE;
      case GET_PARSER: 
      {
        Parser<CategoryItem> parser = PARSER;
        if (parser == null) {
          synchronized (CategoryItem.class)
          {
            parser = PARSER;
            if (parser == null)
            {
              parser = new GeneratedMessageLite.DefaultInstanceBasedParser<CategoryItem>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: 
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED: 
        return null;
      default: 
        throw new UnsupportedOperationException();
      }
    }
    
    public int getAdsCount()
    {
      return adsCount_;
    }
    
    public List<CategoryListResponse.CategoryItem> getChildrenList()
    {
      return children_;
    }
    
    public String getColor()
    {
      return color_;
    }
    
    public String getColorDark()
    {
      return colorDark_;
    }
    
    public String getFeedType()
    {
      return feedType_;
    }
    
    public String getIconImage()
    {
      return iconImage_;
    }
    
    public long getId()
    {
      return id_;
    }
    
    public String getImage()
    {
      return image_;
    }
    
    public boolean getIsDuplicate()
    {
      return isDuplicate_;
    }
    
    public String getName()
    {
      return name_;
    }
    
    public String getPanelType()
    {
      return panelType_;
    }
    
    public String getPostingType()
    {
      return postingType_;
    }
    
    public List<String> getSearchNamesList()
    {
      return searchNames_;
    }
    
    public boolean hasImage()
    {
      int i = bitField0_;
      boolean bool = true;
      if ((i & 0x1) == 0) {
        bool = false;
      }
      return bool;
    }
    
    public static final class CategoryItemBuilder
      extends GeneratedMessageLite.Builder<CategoryListResponse.CategoryItem, CategoryItem.CategoryItemBuilder>
      implements MessageLiteOrBuilder
    {
      private CategoryItemBuilder()
      {
        super(CategoryListResponse.CategoryItem.getDefaultInstance());
      }
      
      public CategoryItemBuilder addAllChildren(Iterable<? extends CategoryListResponse.CategoryItem> values)
      {
        copyOnWrite();
        CategoryListResponse.CategoryItem.addAllChildrenOf(instance, values);
        return this;
      }
      
      public CategoryItemBuilder addAllSearchNames(Iterable<String> values)
      {
        copyOnWrite();
        CategoryListResponse.CategoryItem.addAllSearchNamesOf(instance, values);
        return this;
      }
      
      public CategoryItemBuilder setAdsCount(int value)
      {
        copyOnWrite();
        CategoryListResponse.CategoryItem.setAdsCountOf(instance, value);
        return this;
      }
      
      public CategoryItemBuilder setColor(String value)
      {
        copyOnWrite();
        CategoryListResponse.CategoryItem.setColorOf(instance, value);
        return this;
      }
      
      public CategoryItemBuilder setColorDark(String value)
      {
        copyOnWrite();
        CategoryListResponse.CategoryItem.setColorDarkOf(instance, value);
        return this;
      }
      
      public CategoryItemBuilder setDuplicate(boolean value)
      {
        copyOnWrite();
        CategoryListResponse.CategoryItem.setDuplicateOf(instance, value);
        return this;
      }
      
      public CategoryItemBuilder setFeedType(String value)
      {
        copyOnWrite();
        CategoryListResponse.CategoryItem.setFeedTypeOf(instance, value);
        return this;
      }
      
      public CategoryItemBuilder setIconImage(String value)
      {
        copyOnWrite();
        CategoryListResponse.CategoryItem.setIconImageOf(instance, value);
        return this;
      }
      
      public CategoryItemBuilder setId(long value)
      {
        copyOnWrite();
        CategoryListResponse.CategoryItem.setIdOf(instance, value);
        return this;
      }
      
      public CategoryItemBuilder setImage(String value)
      {
        copyOnWrite();
        CategoryListResponse.CategoryItem.setImageOf(instance, value);
        return this;
      }
      
      public CategoryItemBuilder setName(String value)
      {
        copyOnWrite();
        CategoryListResponse.CategoryItem.setNameOf(instance, value);
        return this;
      }
      
      public CategoryItemBuilder setPanelType(String value)
      {
        copyOnWrite();
        CategoryListResponse.CategoryItem.setPanelTypeOf(instance, value);
        return this;
      }
      
      public CategoryItemBuilder setPostingType(String value)
      {
        copyOnWrite();
        CategoryListResponse.CategoryItem.setPostingTypeOf(instance, value);
        return this;
      }
    }
  }
  
  public static final class CategoryListBuilder
    extends GeneratedMessageLite.Builder<CategoryListResponse, CategoryListResponse.CategoryListBuilder>
    implements MessageLiteOrBuilder
  {
    private CategoryListBuilder()
    {
      super(CategoryListResponse.defaultInstanceForBuilder());
    }
    
    public CategoryListBuilder addAllCategories(Iterable<? extends CategoryListResponse.CategoryItem> values)
    {
      copyOnWrite();
      CategoryListResponse.addAllCategoriesOf(instance, values);
      return this;
    }
    
    public CategoryListBuilder clearCategories()
    {
      copyOnWrite();
      CategoryListResponse.clearCategoriesOf(instance);
      return this;
    }
    
    public CategoryListBuilder clearCreationTime()
    {
      copyOnWrite();
      CategoryListResponse.resetCreationTimeOf(instance);
      return this;
    }
    
    public CategoryListBuilder setCreationTime(long value)
    {
      copyOnWrite();
      CategoryListResponse.setCreationTimeOf(instance, value);
      return this;
    }
  }
}
