/*
 * Lists the two states a navigation session can be in: TRIP or FREE_DRIVE.
 */
package app.navigation.util

internal enum class NavSessionState {
    TRIP,
    FREE_DRIVE
}
