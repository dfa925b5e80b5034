package app.base2

class ErrorState(
    val message: String?
) : UiState()
