/*
 * Shows one weekday's programmes as a list. The day comes from the arguments that newInstance
 * sets. The fragment observes the list in the activity-scoped ProgramaViewModel, keeps only
 * programmes that have a start time that day, sorts them with ProgramaHorarioComparator and gives
 * the result to ProgramaAdapter. The horario extension picks the per-day field, and the same dia
 * drives both the filter and the adapter's time column.
 */
package com.galrovel.appradio.programa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.galrovel.appradio.R
import com.galrovel.appradio.activities.ProgramaHorarioComparator
import com.galrovel.appradio.databinding.DetailProgramaBinding

/**
 * The programmes of one weekday (0 = lunes ... 6 = domingo), sorted by their start time that day.
 * The list comes from the activity's ProgramaViewModel.
 */
class ProgramaDiaFragment : Fragment() {

    /**
     * Scoped to the activity, so the fragment for each day observes the same LiveData rather than
     * one of its own.
     */
    private val viewModel by activityViewModels<ProgramaViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_programa_dia, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireArguments throws when the fragment was built without newInstance, because its
        // arguments are then null.
        val dia = requireArguments().getInt(ARG_DIA)
        val adapter = ProgramaAdapter(dia)
        // The root of the inflated layout must be the RecyclerView itself; any other root type
        // fails here with a ClassCastException.
        val recycler = view as RecyclerView
        recycler.layoutManager = LinearLayoutManager(view.context)
        recycler.adapter = adapter
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view does not stack observers. Each emission rebuilds the whole list: a
        // programme whose time that day is null or blank is dropped before sorting.
        viewModel.progs.observe(viewLifecycleOwner) { progs ->
            adapter.progs = ArrayList(
                progs.filter { !it.horario(dia).isNullOrBlank() }
                    .sortedWith(ProgramaHorarioComparator(dia))
            )
            // The adapter's list is replaced as a whole, so the adapter is told that every row
            // changed.
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        private const val ARG_DIA = "dia"

        fun newInstance(dia: Int) = ProgramaDiaFragment().apply {
            // Keeping the day in the arguments bundle lets it survive when the system recreates
            // the fragment.
            arguments = Bundle().apply { putInt(ARG_DIA, dia) }
        }
    }
}

/**
 * The start time on weekday dia, with the same day numbering as ProgramaHorarioComparator.
 */
internal fun ProgramaModel.horario(dia: Int): String? = when (dia) {
    // Only 1 to 6 pick Tuesday to Sunday; 0 and any out-of-range value, such as 7 or -1, fall
    // through to the Monday field.
    1 -> prog_horario_ma
    2 -> prog_horario_mi
    3 -> prog_horario_ju
    4 -> prog_horario_vi
    5 -> prog_horario_sa
    6 -> prog_horario_do
    else -> prog_horario_lu
}

/**
 * Binds programme rows for one fixed day. The caller owns progs and must call a notify method
 * after replacing it.
 */
class ProgramaAdapter(private val dia: Int) :
    RecyclerView.Adapter<ProgramaAdapter.ProgramaViewHolder>() {

    var progs = ArrayList<ProgramaModel>()

    class ProgramaViewHolder(val binding: DetailProgramaBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ProgramaViewHolder(
        DetailProgramaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: ProgramaViewHolder, position: Int) {
        val prog = progs[position]
        with(holder.binding) {
            textTitle.text = prog.prog_titulo
            textLocutor.text = prog.prog_locutor
            // Shows the same day's field that the fragment filtered on, so rows that passed that
            // filter always show a non-blank time.
            textHora.text = prog.horario(dia)
            textDescription.text = prog.prog_descripcion
            // A programme without a photo clears the recycled image.
            Glide.with(imageProg)
                .load(prog.prog_foto?.takeIf { it.isNotEmpty() }
                    ?.let { "http://media.example/panelradiotv/server/public/$it" })
                .into(imageProg)
        }
    }

    override fun getItemCount() = progs.size
}
