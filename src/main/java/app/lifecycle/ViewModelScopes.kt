package app.lifecycle

/** The view-model scopes, under the name the guide uses. */
typealias ViewModelScopes = support.viewmodel.ViewModelScopes
