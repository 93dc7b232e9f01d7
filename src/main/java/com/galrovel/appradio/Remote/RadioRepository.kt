package com.galrovel.appradio.Remote

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RadioRepository {

    /**
     * Any failure of the call, network or parsing, comes back as ResultData.Error.
     */
    suspend fun getRadio(id: Int): ResultData<RadioModel> = withContext(Dispatchers.IO) {
        try {
            // Only Exception subclasses become Error; an Error such as OutOfMemoryError still
            // propagates to the caller.
            ResultData.Success(ApiService.api.getRadio(id))
        } catch (e: Exception) {
            ResultData.Error(e)
        }
    }
}
