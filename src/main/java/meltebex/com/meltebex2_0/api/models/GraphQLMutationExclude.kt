package meltebex.com.meltebex2_0.api.models

import androidx.annotation.Keep

/**
 * An annotation that should be put on any properties of a [GraphQL] annotated class that should not be included in the serialization
 * of a GraphQL mutation
 */
@Retention(AnnotationRetention.RUNTIME)
@Target( AnnotationTarget.PROPERTY)
@Keep
annotation class GraphQLMutationExclude
