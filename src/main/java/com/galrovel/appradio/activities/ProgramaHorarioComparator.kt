/*
 * Orders ProgramaModel items by their schedule string for one weekday, so a list of programs can
 * be sorted by time for the chosen day.
 */
package com.galrovel.appradio.activities

import com.galrovel.appradio.programa.ProgramaModel

//Ordena los programas segun el horario del dia indicado por tipo (0 = lunes ... 6 = domingo)
class ProgramaHorarioComparator(private val tipo: Int) : Comparator<ProgramaModel> {
    override fun compare(prog1: ProgramaModel, prog2: ProgramaModel): Int {
        // Both schedules come from the same day field, and any tipo outside 0 to 6 falls back to
        // the Monday field, just like 0.
        val horario1: String?
        val horario2: String?
        when(tipo) {
            0 -> {
                horario1 = prog1.prog_horario_lu
                horario2 = prog2.prog_horario_lu
            }
            1 -> {
                horario1 = prog1.prog_horario_ma
                horario2 = prog2.prog_horario_ma
            }
            2 -> {
                horario1 = prog1.prog_horario_mi
                horario2 = prog2.prog_horario_mi
            }
            3 -> {
                horario1 = prog1.prog_horario_ju
                horario2 = prog2.prog_horario_ju
            }
            4 -> {
                horario1 = prog1.prog_horario_vi
                horario2 = prog2.prog_horario_vi
            }
            5 -> {
                horario1 = prog1.prog_horario_sa
                horario2 = prog2.prog_horario_sa
            }
            6 -> {
                horario1 = prog1.prog_horario_do
                horario2 = prog2.prog_horario_do
            }
            else -> {
                horario1 = prog1.prog_horario_lu
                horario2 = prog2.prog_horario_lu
            }
        }

        // compareValues puts a null schedule before any non-null one and compares the rest as
        // plain strings, so "09:00" sorts before "10:00" but "9:00" would sort after it.
        return compareValues(horario1, horario2)
    }
}
