/*
 * Loads programa lists for an id through the repository and publishes the outcome as LiveData:
 * loading turns true before the coroutine starts, then either progs or errorP receives the result.
 */
package com.galrovel.appradio.programa

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galrovel.appradio.Remote.ResultData

import kotlinx.coroutines.launch

class ProgramaViewModel(private val programaRepository: ProgramaRepository = ProgramaRepository()) :
    ViewModel() {
    val progs = MutableLiveData<ArrayList<ProgramaModel>>()
    val errorP = MutableLiveData<Throwable>()
    val loading = MutableLiveData<Boolean>()

    fun getProgramas(id: Int) {
        loading.value = true

        viewModelScope.launch {
            val data = programaRepository.getProgramas(id)
            // Cleared before the branch so loading ends on both success and error.
            loading.value = false
            when (data) {
                is ResultData.Success -> {
                    progs.value = data.data!!
                }
                is ResultData.Error -> {
                    errorP.value = data.error
                }
            }
        }

    }

}
