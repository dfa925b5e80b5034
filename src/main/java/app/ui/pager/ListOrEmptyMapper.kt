/*
 * RxJava mapper that unwraps a category response and turns a missing payload into an empty list.
 */
package app.ui.pager

import io.reactivex.rxjava3.functions.Function

object ListOrEmptyMapper : Function<ApiResponse<List<Category>>, List<Category>> {

    override fun apply(r: ApiResponse<List<Category>>): List<Category> = r.data ?: emptyList()

}
