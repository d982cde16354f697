/*
 * Merges in the app module's mapper, the only module mapper listed here, for DataBindingUtil.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads (normally generated): the app's mapper, which brings in every
 * module mapper it lists.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.garrilix.jsjbb.DataBinderMapperImpl());
    }
}
