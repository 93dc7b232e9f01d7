package com.galrovel.appradio.programa

import com.galrovel.appradio.Remote.ApiService
import com.galrovel.appradio.Remote.ResultData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProgramaRepository {

    /**
     * Any failure of the call, network or parsing, comes back as ResultData.Error.
     */
    suspend fun getProgramas(id: Int): ResultData<ArrayList<ProgramaModel>> =
        withContext(Dispatchers.IO) {
            // Runs on the IO dispatcher, so callers may start it from the main thread.
            try {
                // An empty list is still a Success.
                ResultData.Success(ApiService.api.getProgramas(id))
            } catch (e: Exception) {
                ResultData.Error(e)
            }
        }
}
