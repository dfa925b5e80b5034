/*
 * Each holder builds its own CalendarImpl through the factory, so two holders create two sources.
 */
package app.calendar.data

class DataSourceHolder {
    // 数据源应该在它第一次被使用的时候初始化
    private val dataSource : Lazy<CalendarDataSource> = lazy ( DataSourceFactory )
    fun  getDataSource() : CalendarDataSource {
        return dataSource.value
    }
}
