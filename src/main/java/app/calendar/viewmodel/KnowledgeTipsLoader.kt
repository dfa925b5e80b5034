/*
 * Collects the knowledge-tips flow, clearing the loading flag on every emission, posting successes
 * to knowledgeLiveData and only logging failures.
 */
package app.calendar.viewmodel

import app.logs.xlog.Logger2
import app.calendar.data.Result2
import kotlinx.coroutines.flow.collectLatest

class KnowledgeTipsLoader(
    private val model: CalendarModel
) {

    suspend fun load() {
        val info = model.repository.getDataSource().getKnowledge()
        // collectLatest cancels handling of an older emission when a newer one arrives, and load
        // suspends until the flow completes.
        info.collectLatest{
            model.loadingLiveData.value=false;
            if(it is Result2.Failure){
                Logger2.error("拉取小知识数据返回->${it.exception}");
            }
            if (it is Result2.Success){
                Logger2.info("拉取小知识数据返回->${it.value}");
                model.knowledgeLiveData.postValue(it.value)
            }
        }

    }
}
