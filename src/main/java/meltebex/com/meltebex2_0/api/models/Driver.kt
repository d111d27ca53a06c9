/*
 * Holds a driver's id and contact details; its two private flags are exposed only together through
 * isValidDriver.
 */
package meltebex.com.meltebex2_0.api.models

import androidx.annotation.Keep

@GraphQL @Keep data class Driver(val id: String, val name: String?, val phone: String?, private val isDriver: Boolean, private val isVerified: Boolean) {
    fun isValidDriver() = isDriver && isVerified
}
