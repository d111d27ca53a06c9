package meltebex.com.meltebex2_0.helper

import meltebex.com.meltebex2_0.helper.DialogUtils.graphQLMutationString2

/** Writes request objects as GraphQL input objects (see DialogUtils.graphQLMutationString2). */
object GraphQLHelper {
    /**
     * This matches SnackbarHelper.toGraphQLInput; both pass on only excludeNullFields.
     */
    fun Any.toGraphQLInput(excludeNullFields: Boolean = false): String = graphQLMutationString2(excludeNullFields)
}
