package com.galrovel.appradio.programa

/**
 * A programme as the panel API sends it. Each prog_horario_* holds the start time that weekday as
 * zero-padded "HH:mm", or is null/blank when it is not aired that day.
 */
data class ProgramaModel(
    var prog_titulo: String? = null,
    var prog_locutor: String? = null,
    var prog_descripcion: String? = null,
    var prog_foto: String? = null,
    var prog_horario_lu: String? = null,
    var prog_horario_ma: String? = null,
    var prog_horario_mi: String? = null,
    var prog_horario_ju: String? = null,
    var prog_horario_vi: String? = null,
    var prog_horario_sa: String? = null,
    var prog_horario_do: String? = null,
)
