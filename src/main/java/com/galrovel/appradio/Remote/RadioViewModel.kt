/*
 * Loads the station through RadioRepository in viewModelScope and publishes the outcome on one of
 * two LiveData: radioR for the loaded station, errorR for the failure.
 */
package com.galrovel.appradio.Remote

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

class RadioViewModel(private val radioRepository: RadioRepository = RadioRepository()) :
    ViewModel() {
    val radioR = MutableLiveData<RadioModel>()
    val errorR = MutableLiveData<Throwable>()

    fun getRadio(id: Int) {
        // viewModelScope runs on the main thread, so setting value is allowed here.
        viewModelScope.launch {
            when (val data = radioRepository.getRadio(id)) {
                is ResultData.Success -> radioR.value = data.data!!
                is ResultData.Error -> errorR.value = data.error
            }
        }
    }
}
