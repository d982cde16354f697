package androidx.databinding;

/**
 * The mapper DataBindingUtil loads (normally generated): the app's mapper, which lists every module's,
 * and each module mapper that exists so far, one line each.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Loaded by name: it joins, with all it lists, once every module mapper it names exists.
        addMapper("com.garrilix.jsjbb");
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        addMapper(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
        addMapper(new com.common.setting.DataBinderMapperImpl());
        addMapper(new com.common.withdraw.DataBinderMapperImpl());
        addMapper(new com.garrilix.walk.DataBinderMapperImpl());
    }
}
