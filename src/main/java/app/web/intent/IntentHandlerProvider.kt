/*
 * Supplies the IntentHandler used to resolve intents.
 */
package app.web.intent

interface IntentHandlerProvider {

    fun getIntentHandler(): IntentHandler
}
