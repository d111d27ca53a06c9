package commands

import command.Command

/**
 * Reports the device's current position to the ELD events endpoint.
 */
data class UpdateDeviceLocationCommand(val latitude: Double, val longitude: Double) : Command
