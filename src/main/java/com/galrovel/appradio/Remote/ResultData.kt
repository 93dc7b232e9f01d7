package com.galrovel.appradio.Remote

/**
 * What a repository call gives back: the data, or the error that stopped it.
 */
sealed class ResultData<out T> {
    /**
     * data is nullable; RadioViewModel's !! throws on a Success holding null.
     */
    data class Success<out T>(val data: T?) : ResultData<T>()
    data class Error(val error: Throwable) : ResultData<Nothing>()
}
