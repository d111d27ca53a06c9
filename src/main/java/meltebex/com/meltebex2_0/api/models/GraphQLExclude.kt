package meltebex.com.meltebex2_0.api.models

import androidx.annotation.Keep

/**
 * An annotation that should be put on any properties of a [GraphQL] annotated class that should not be included in the serialization
 * of the GraphQL query or mutation
 */
@Retention(AnnotationRetention.RUNTIME)
@Keep
annotation class GraphQLExclude
