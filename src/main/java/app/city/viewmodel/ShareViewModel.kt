package app.city.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.image.loader.result.Result2

/** State of the weather share dialog, shared with its host activity: loading while open, success once shared. */
class ShareViewModel : ViewModel() {
    val finishEvent = MutableLiveData<Result2<String>>()
}
