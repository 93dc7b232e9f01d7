/*
 * Hosts the slide pager. On view creation it builds the binding and a SlideAdapter, links the
 * page-change listener to the indicator, starts collectors for the view model's slides and index
 * flows, and requests slides. Both collectors read binding and adapter back from the fragment, and
 * onDestroyView sets those to null, so the collectors must tolerate null values.
 */
package com.galrovel.appradio.slides

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.galrovel.appradio.Config
import com.galrovel.appradio.databinding.FragmentSlideBinding

class SlideFragment : Fragment() {


    var binding: FragmentSlideBinding? = null
    var adapter: SlideAdapter? = null

    val viewModel by viewModels<SlideViewModel>()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSlideBinding.inflate(inflater, container, false)
        adapter = SlideAdapter()
        val binding = binding!!
        binding.viewpagerSlide.adapter = adapter
        binding.viewpagerSlide.registerOnPageChangeCallback(PageChangeListener(binding))
        flowScopes()
        // Slides are requested with the panel user's id on every view creation.
        viewModel.getSlides(Config.ID_USER)
        return this.binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        adapter = null
    }



    private fun flowScopes() {
        // launchWhenStarted pauses collection while the view is below STARTED, and the scope is
        // cancelled along with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.slides.collect(SlidesCollector(this@SlideFragment))
        }


        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.indexSlide.collect(IndexCollector(this@SlideFragment))
        }
    }
}
