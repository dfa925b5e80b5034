package app.ui.pager

import reactive.core.base.functions.ResultMapper

object ListOrEmptyMapper : ResultMapper<ApiResponse<List<Category>>, List<Category>> {

    override fun apply(r: ApiResponse<List<Category>>): List<Category> = r.data ?: emptyList()

}
