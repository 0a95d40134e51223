/*
 * Holds a list of accepted file filters that mixes a wildcard, extensions and a MIME prefix.
 */
package app.h5

object FileTypes {
    val fileType = arrayOf("*/*", ".doc", ".docx", ".xlsx", ".pdf", ".xls", "application/")
}
