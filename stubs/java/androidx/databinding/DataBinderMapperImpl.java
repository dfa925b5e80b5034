// Stand-in for the app's generated root DataBinderMapperImpl: merges the app module's and the shared ui layouts' mappers, found by name.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        addMapper("com.dn.cxs.dragonking.DataBinderMapperImpl");
        addMapper("app.ui.binding.DataBinderMapperImpl");
        addMapper("app.lottery.binding.DataBinderMapperImpl");
    }
}
