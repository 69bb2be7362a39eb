package androidx.databinding;

/**
 * The app's binder mapper, which DataBindingUtil loads by name: the app module's mapper and the
 * coms module's, with the mappers they depend on. They are added by package name and loaded on
 * first lookup.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper("com.zenneto.ui");
        addMapper("com.cloud.coms");
    }
}
