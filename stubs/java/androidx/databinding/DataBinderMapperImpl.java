// Stand-in for the mapper that the data binding compiler generates for the app: it merges the app module's mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.dn.cxs.dragonking.DataBinderMapperImpl");
    }
}
