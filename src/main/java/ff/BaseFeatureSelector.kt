package ff

import mf.BidsFeatureFlags

/**
 * Chooses the bid feature flags for this device; subclasses may pick others (compat.ApiLevelSelector).
 */
open class BaseFeatureSelector {
    /**
     * Returns a new instance on every call; subclasses override this to choose others.
     */
    open fun createFeatureFlags(): BidsFeatureFlags = BidsFeatureFlags()
}
