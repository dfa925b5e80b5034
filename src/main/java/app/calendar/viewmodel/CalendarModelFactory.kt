/*
 * Supplies CalendarModel to a ViewModelProvider and rejects any other requested class with an
 * IllegalArgumentException naming it.
 */
package app.calendar.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.util.message.MessageBuilder

class CalendarModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST") override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also true for supertypes of CalendarModel, such as ViewModel.
        if (modelClass.isAssignableFrom(CalendarModel::class.java)) return CalendarModel() as T
        throw IllegalArgumentException(MessageBuilder.newBuilderFrom("Unknown ViewModel class: ").append(modelClass.name).toString())
    }
}
