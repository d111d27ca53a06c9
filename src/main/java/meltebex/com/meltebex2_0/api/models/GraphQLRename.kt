package meltebex.com.meltebex2_0.api.models

import androidx.annotation.Keep

/**
 * An annotation used to rename a property of a class with a @[GraphQL] annotation.
 */
@Retention(AnnotationRetention.RUNTIME)
@Keep
annotation class GraphQLRename(val name: String)
