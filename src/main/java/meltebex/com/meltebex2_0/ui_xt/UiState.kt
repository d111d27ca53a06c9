/*
 * Marker interface that BaseViewModel requires of every screen state type.
 */
package meltebex.com.meltebex2_0.ui_xt

interface UiState
