package com.galrovel.appradio.slides

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galrovel.appradio.Remote.ApiService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SlideViewModel : ViewModel() {

    // Shared flows, not state flows: a state flow would drop an index equal to the last one, and
    // the cycle would stop when the list arrives after 0 was already shown.
    private val _slides = MutableSharedFlow<ArrayList<SlideModel>>(replay = 1)
    val slides: SharedFlow<ArrayList<SlideModel>> = _slides.asSharedFlow()

    /**
     * With replay = 1, a collector that arrives late still gets the last value.
     */
    private val _indexSlide = MutableSharedFlow<Int>(replay = 1)
    val indexSlide: SharedFlow<Int> = _indexSlide.asSharedFlow()

    private var siguiente: Job? = null

    fun getSlides(id: Int) {
        viewModelScope.launch {
            try {
                // On failure nothing is emitted, so collectors keep the last list, or none.
                _slides.emit(withContext(Dispatchers.IO) { ApiService.api.getSlides(id) })
            } catch (e: Exception) {
                Log.e("ErrorSlides", e.toString())
            }
        }
    }

    /**
     * After PAUSA_SLIDE ms emits i + 1, so -1 restarts at 0. A new call replaces a pending one,
     * so only one cycle runs.
     */
    fun changeIndex(i: Int) {
        siguiente?.cancel()
        siguiente = viewModelScope.launch {
            // delay is cancellable, so a replaced cycle never emits.
            delay(PAUSA_SLIDE)
            // There is no wrap here, so i + 1 can run past the end of the list.
            _indexSlide.emit(i + 1)
        }
    }

    companion object {
        /**
         * 4000 ms gives 4 s per slide.
         */
        const val PAUSA_SLIDE = 4000L
    }
}
