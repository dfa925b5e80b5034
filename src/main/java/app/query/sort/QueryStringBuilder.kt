package app.query.sort

/**
 * 查询字符串构建工具类。
 * 用于将键值对列表转换为 URL 查询字符串格式。
 */
object QueryStringBuilder {
    /**
     * 将键值对列表构建成查询字符串。
     * @param params 参数列表，每个 Pair 包含键（first）和值（second）。
     * @param shouldFilter 是否过滤空值和调试参数。
     * @return 构建后的查询字符串。
     */
    @JvmStatic
    fun buildQuery(params: List<Pair<String, String?>>, shouldFilter: Boolean): String {
        // 如果需要过滤空值和调试参数，则对参数列表进行过滤。
        val filteredParams = if (shouldFilter) {
            // Drops pairs whose value is null or empty, and any pair whose key is exactly
            // "isDebug".
            params.filter { it.second.isNullOrEmpty().not() && it.first != "isDebug" }
        } else {
            // Unfiltered, a null value is written as the text "null", e.g. "a=null".
            params
        }

        // 将参数列表转换为查询字符串
        return filteredParams.joinToString("&") { "${it.first}=${it.second}" }
    }
}
