package meltebex.com.meltebex2_0.api.models

import androidx.annotation.Keep

/**
 * An annotation used to mark domain models that will need to be serialized for a GraphQL query or mutation.
 *
 * This annotation should be put on the model class itself, and on its nested model classes.
 */
@Retention(AnnotationRetention.RUNTIME)
@Keep
annotation class GraphQL
