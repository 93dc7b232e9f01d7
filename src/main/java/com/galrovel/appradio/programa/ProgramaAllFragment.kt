/*
 * Builds the week's programming screen: one ProgramaDiaFragment per DIAS entry, created with its
 * index, goes into a ProgramaViewPagerAdapter, and TabLayoutMediator labels each tab with the day
 * name at the same position.
 */
package com.galrovel.appradio.programa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galrovel.appradio.databinding.FragmentAllProgramaBinding
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The week's programming: one tab per weekday, Monday first, each page a ProgramaDiaFragment.
 */
class ProgramaAllFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentAllProgramaBinding.inflate(inflater, container, false)
        // Index 0 is Lunes, so a day fragment's argument counts from Monday: 6 is Domingo.
        val fragments = ArrayList<Fragment>(DIAS.indices.map { ProgramaDiaFragment.newInstance(it) })
        binding.viewpagerPrograma.adapter = ProgramaViewPagerAdapter(fragments, requireActivity())
        // attach throws if the pager has no adapter yet, so it must follow the line above.
        TabLayoutMediator(binding.tabPrograma, binding.viewpagerPrograma) { tab, position ->
            tab.text = DIAS[position]
        }.attach()
        return binding.root
    }

    companion object {
        val DIAS = arrayOf("Lunes", "Martes", "Miércoles", "Jueves", "Viernes", "Sábado", "Domingo")
    }
}
