package mf

/**
 * Bid feature flags for devices below the modern platform level.
 */
open class BidsFeatureFlags
