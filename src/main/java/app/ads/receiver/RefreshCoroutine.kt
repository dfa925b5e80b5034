/*
 * Submits an entry created with null, but only when the provider reports available.
 */
package app.ads.receiver

import app.feature.reminder.TabProvider

suspend fun refreshCoroutine( owner: AdRefreshTask,  firstLocation: TabProvider){
    if(firstLocation.checkAvailable()) {
        owner.submit(owner.createEntry(null))
    }
}
