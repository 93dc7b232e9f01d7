package com.galrovel.appradio.activities

import com.galrovel.appradio.programa.ProgramaModel

//Ordena los programas segun el horario del dia indicado por tipo (0 = lunes ... 6 = domingo)
class ProgramaHorarioComparator(private val tipo: Int) : Comparator<ProgramaModel> {
    override fun compare(o: ProgramaModel, o1: ProgramaModel): Int {
        val comparable: String?
        val comparable1: String?
        when(tipo) {
            // tipo picks the day's field: 0 = Monday through 6 = Sunday. Any other value falls
            // back to the Monday schedule.
            0 -> {
                comparable = o.prog_horario_lu
                comparable1 = o1.prog_horario_lu
            }
            1 -> {
                comparable = o.prog_horario_ma
                comparable1 = o1.prog_horario_ma
            }
            2 -> {
                comparable = o.prog_horario_mi
                comparable1 = o1.prog_horario_mi
            }
            3 -> {
                comparable = o.prog_horario_ju
                comparable1 = o1.prog_horario_ju
            }
            4 -> {
                comparable = o.prog_horario_vi
                comparable1 = o1.prog_horario_vi
            }
            5 -> {
                comparable = o.prog_horario_sa
                comparable1 = o1.prog_horario_sa
            }
            6 -> {
                comparable = o.prog_horario_do
                comparable1 = o1.prog_horario_do
            }
            else -> {
                comparable = o.prog_horario_lu
                comparable1 = o1.prog_horario_lu
            }
        }

        // compareValues puts null before any string, so programs with no schedule that day sort
        // first; otherwise strings compare character by character, not as times.
        return compareValues(comparable, comparable1)
    }
}
