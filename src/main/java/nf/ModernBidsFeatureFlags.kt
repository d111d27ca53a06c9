package nf

import mf.BidsFeatureFlags

/**
 * Bid feature flags for devices at or above the modern platform level (see compat.ApiLevelSelector).
 */
class ModernBidsFeatureFlags : BidsFeatureFlags()
