package ad.popup.callback

import app.base.component.BaseBindingFragment

/** The popup-ad page that waits for the ad's outcome; [AdStatusConsumer] hides its ad container. */
class ResumeBooleanCallback(val host: BaseBindingFragment<*>)
