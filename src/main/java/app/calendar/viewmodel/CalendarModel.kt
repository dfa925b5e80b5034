/*
 * Holds the calendar screen's LiveData for luck, yellow calendar, knowledge tips and loading
 * state, each filled from flows returned by the repository's data source. Luck loads read the
 * zodiac held in selectedZodiac. Yellow calendar loads are started by ResultObserver whenever
 * DateConstants.timeEntries changes, once the mediator exists. Each load cancels its previous job
 * first, so results for an older zodiac or date stop arriving. Failures are only logged and leave
 * the LiveData at its last value.
 */
package app.calendar.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.calendar.data.DataSourceHolder
import app.calendar.data.Result2
import app.logs.xlog.Logger2
import app.time.constants.DateConstants
import app.ui.base.mvvm.BaseViewModel
import com.dn.cxs.calendarblue.data.entity.KnowledgeEntity
import com.dn.cxs.calendarblue.data.entity.LuckEntity
import com.dn.cxs.calendarblue.data.entity.YellowCalendarEntity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CalendarModel : BaseViewModel(){

    /**
     * Created on first access, so the data source holder is not built until a load needs it.
     */
    private val repositoryLazy = lazy { DataSourceHolder() }
    val repository: DataSourceHolder get() = repositoryLazy.value

    val zodiacDateRanges = listOf(
        "水瓶座 1月20日~2月18日", "双鱼座 2月19日~3月20日",
        "白羊座 3月21日~4月19日", "金牛座 4月20日~5月20日",
        "双子座 5月21日~6月21日", "巨蟹座 6月22日~7月22日",
        "狮子座 7月23日~8月22日", "处女座 8月23日~9月22日",
        "天秤座 9月23日~10月23日", "天蝎座 10月24日~11月22日",
        "射手座 11月23日~12月21日", "摩羯座 12月22日~1月19日"
    )

    val selectedZodiac = MutableLiveData("水瓶座")
    // Reloads the yellow calendar whenever the observed date changes
    val yellowCalendarLazy = lazy { MediatorLiveData<YellowCalendarEntity>().also { it.addSource(DateConstants.timeEntries,ResultObserver(this)) } }
    val luckLiveData = MutableLiveData<LuckEntity>()             //运势
    val knowledgeLiveData = MutableLiveData<KnowledgeEntity>()
    val loadingLiveData = MutableLiveData<Boolean>()

    /**
     * Kept so each new request can cancel the collection still running from the last one.
     */
    private var luckJob: Job? = null
    private var yellowCalendarJob: Job? = null

    // Reloads the knowledge tips; KnowledgeTipsLoader clears the loading flag when they arrive.
    fun requestLoadData() {
        viewModelScope.launch { KnowledgeTipsLoader(this@CalendarModel).load() }
    }

    fun loadLuckData() {
        luckJob?.cancel()
        luckJob = viewModelScope.launch {
            // With no zodiac selected the coroutine ends and luckLiveData keeps its old value.
            val currentZodiac = selectedZodiac.value ?: return@launch
            repository.getDataSource().getLuckInfo(currentZodiac)
                .collectLatest { result ->
                    if (result is Result2.Failure) {
                        Logger2.error("拉取运势数据返回->${result.exception}")
                    }
                    if (result is Result2.Success) {
                        luckLiveData.setValue(result.value)
                    }
                }
        }
    }

    fun loadYellowCalendar(date: String) {
        // Each call cancels the previous collection, so only the latest date is in flight.
        yellowCalendarJob?.cancel()
        yellowCalendarJob = viewModelScope.launch {
           repository.getDataSource().getYellowCalendar(date)
               .collectLatest { result ->
                   if (result is Result2.Failure) {
                       Logger2.error("拉取黄历数据返回->${result.exception}")
                   }
                   if (result is Result2.Success) {
                       // Reading value here also creates the mediator if nothing has read it yet.
                       yellowCalendarLazy.value.setValue(result.value)
                   }
               }
        }
    }
}
