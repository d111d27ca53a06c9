/*
 * Carries paging counts: a total, the current page, and the number of pages.
 */
package meltebex.com.meltebex2_0.api.models

import androidx.annotation.Keep

@GraphQL
@Keep
data class Paginator(
    val total: Int,
    val currentPage: Int,
    val totalPages: Int,
)
