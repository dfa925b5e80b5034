package app.city.location.ui

import app.base.result.ResultRequest
import io.reactivex.rxjava3.core.Flowable

/** The location stream, made on behalf of [request]'s screen: it ends when that screen is destroyed. */
fun <T : Any> Flowable<T>.withRequest(request: ResultRequest): Flowable<T> = takeUntil(request.ended())
