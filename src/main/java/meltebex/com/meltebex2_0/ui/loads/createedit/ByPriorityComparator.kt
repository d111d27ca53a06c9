/*
 * Orders assignment drivers by ascending priority for building the driver list.
 */
package meltebex.com.meltebex2_0.ui.loads.createedit

import meltebex.com.meltebex2_0.api.models.PostAssignLoadRequest

internal class ByPriorityComparator : Comparator<PostAssignLoadRequest.PostAssignLoadDriver> {
  override fun compare(o1: PostAssignLoadRequest.PostAssignLoadDriver, o2: PostAssignLoadRequest.PostAssignLoadDriver): Int {
    // compareValues puts null before any value and returns zero for equal priorities.
    return compareValues(o1.priority, o2.priority)
  }
}
