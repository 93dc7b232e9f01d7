package com.galrovel.appradio

private val MESES = listOf("jan", "feb", "mar", "apr", "may", "jun", "jul", "aug", "sep", "oct", "nov", "dec")
/**
 * Longer month names ("June") and a trailing "." are accepted; only the first three letters are
 * looked up in MESES.
 */
private val FECHA_RSS = Regex("""(\d{1,2})\s+([A-Za-z]{3})[A-Za-z]*\.?\s+(\d{4})""")

/**
 * An RSS (RFC 822) date such as "Tue, 10 Jun 2003 04:00:00 GMT" as "10/06/2003", the day as the
 * feed wrote it; a string without such a date comes back unchanged.
 */
fun String.parseDate(): String {
    val m = FECHA_RSS.find(this) ?: return this
    val mes = MESES.indexOf(m.groupValues[2].lowercase()) + 1
    // An unknown month name, such as "10 Foo 2003", leaves the string unchanged.
    if (mes == 0) return this
    return "${m.groupValues[1].padStart(2, '0')}/${mes.toString().padStart(2, '0')}/${m.groupValues[3]}"
}
