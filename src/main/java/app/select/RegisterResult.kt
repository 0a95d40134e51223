/*
 * Declares four internal outcome values shared within the select package.
 */
package app.select

internal enum class RegisterResult {
    SUCCESSFUL,
    REREGISTER,
    CANCELLED,
    ALREADY_SELECTED
}
