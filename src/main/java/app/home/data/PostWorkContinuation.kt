/*
 * Schedules a weather update through WorkScheduler.enqueueWeatherUpdate with the application from
 * AppHolder and the stored delay.
 */
package app.home.data

import app.base.component.AppHolder
import app.work.scheduler.WorkScheduler

class PostWorkContinuation(private val delayMillis:Long){
    fun run(){
        AppHolder.baseAppComponent.apply {
            WorkScheduler.enqueueWeatherUpdate(application, delayMillis)
        }
    }
}
