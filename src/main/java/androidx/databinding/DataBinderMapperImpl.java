/*
 * Supplies the merged data binding mapper the runtime loads, adding the app package's generated
 * mapper once in the constructor so layout lookups reach it.
 */
package androidx.databinding;

/**
 * DataBindingUtil instantiates androidx.databinding.DataBinderMapperImpl, which the data binding
 * compiler would generate: it merges the app's mapper (and, through its dependencies, the
 * adapters library's).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.tahxzy.cdniacda.DataBinderMapperImpl());
    }
}
