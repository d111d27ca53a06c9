/*
 * Builds GraphQL mutation requests for loads, lanes, bids, trailers, notifications, users and
 * sign-in as plain query text. Each companion factory takes domain values, runs the free-standing
 * string arguments through escapeGraphQLString, and places them into a fixed mutation template
 * using string templates, String.format or StringBuilder. Nested input objects arrive as finished
 * text from toGraphQLInput, getGraphQLCreateMutation, getGraphQLEditMutation or
 * graphQLMutationString, and are inserted without further escaping. The companion holds no state,
 * so the factories can be called in any order and each returns a new immutable request.
 */
package meltebex.com.meltebex2_0.api.models

import com.google.gson.JsonObject
import meltebex.com.meltebex2_0.helper.GraphQLHelper.toGraphQLInput
import meltebex.com.meltebex2_0.model.User

/**
 * Holds the three usual fields of a GraphQL request body; every factory below sets only query, so
 * operationName and variables stay null and all argument values are written into the query text
 * itself.
 */
data class GraphQLRequests(
    val query: String?,
    val operationName: String? = null,
    val variables: JsonObject? = null
) {

    /**
     * Factories shared by callers; each escapes only the values it quotes itself, so input text
     * from the request objects must already be valid GraphQL.
     */
    companion object {

        // Escapes backslashes and double quotes so a value can sit inside a GraphQL string literal
        private fun escapeGraphQLString(value: String): String =
            value.replace("\\", "\\\\").replace("\"", "\\\"")

        /**
         * Both ids are converted with toString before escaping and quoting; the assign input text
         * from graphQLMutationString goes in as is. Arguments are separated by spaces only, which
         * GraphQL accepts because commas are insignificant there.
         */
        fun assignLoad(assignLoadRequest: PostAssignLoadRequest): GraphQLRequests {
            val query =
                "mutation { assignLoadsServiceLoad(loadId: \"${escapeGraphQLString(assignLoadRequest.loadId.toString())}\" " +
                        "carrierId: \"${escapeGraphQLString(assignLoadRequest.carrierId.toString())}\" assignInput: ${assignLoadRequest.graphQLMutationString}) { id }}"
            return GraphQLRequests(query = query)
        }

        /**
         * Both values are quoted strings, and the mutation has no selection set, so the server's
         * scalar result is returned directly.
         */
        fun assignAssetBridgeTrailer(trailerNumber: String, loadId: String): GraphQLRequests {
            val query = String.format(
                "mutation { assignAssetBridgeTrailerToLoadByLoadId(trailerNumber: \"%s\", " +
                        "loadId: \"%s\") }", escapeGraphQLString(trailerNumber), escapeGraphQLString(loadId)
            )
            return GraphQLRequests(query = query)
        }

        /**
         * locationIndex and arrivalTime go through %s unquoted, so they become numeric literals;
         * for example, index 2 and time 1000 give locationIndex: 2, arrivalTime: 1000.
         */
        fun loadLocationArrival(
            loadId: String,
            locationIndex: Int,
            arrivalTime: Long
        ): GraphQLRequests {
            val query = String.format(
                "mutation { updateLocationArrivalTime(loadId: \"%s\", locationIndex: %s, arrivalTime: %s) { carrierArrival } }",
                escapeGraphQLString(loadId), locationIndex, arrivalTime
            )
            return GraphQLRequests(query = query)
        }

        /**
         * Mirrors loadLocationArrival with the departure mutation and carrierDeparture selection;
         * the numbers stay unquoted in the same way.
         */
        fun loadLocationDeparture(
            loadId: String,
            locationIndex: Int,
            departureTime: Long
        ): GraphQLRequests {
            val query = String.format(
                "mutation { updateLocationDepartureTime(loadId: \"%s\", locationIndex: %s, departureTime: %s) { carrierDeparture } }",
                escapeGraphQLString(loadId), locationIndex, departureTime
            )
            return GraphQLRequests(query = query)
        }

        /**
         * The lane body comes from the toGraphQLInput extension called with true, and only the new
         * lane's id is selected.
         */
        fun createLane(request: LaneRequest): GraphQLRequests {
            val query = "mutation { createCapacityManagementLane(newLane: ${
                request.toGraphQLInput(
                    true
                )
            }){id}}"
            return GraphQLRequests(query = query)
        }

        /**
         * Builds a quoted, comma-and-space separated id list; for example, events ["a","b"] give
         * "a", "b" inside the brackets, while an empty list leaves [  ] with no ids.
         */
        fun deactivateEvents(
            userId: String,
            events: List<String>
        ): GraphQLRequests {
            // The separator starts empty so the first id has no leading comma, and is set after
            // each append.
            var notificationIDs = ""
            var separator = ""
            events.forEach {
                notificationIDs += separator + String.format("\"%s\"", escapeGraphQLString(it))
                separator = ", "
            }
            return GraphQLRequests(
                query = String.format(
                    "mutation {" +
                            "deactivateNotifications(creatorId: \"%s\" notificationIds: [ %s ])" +
                            " { success index } }", escapeGraphQLString(userId), notificationIDs
                )
            )
        }

        /**
         * The carrierId parameter is sent as the carrierDot argument; all four values are escaped
         * and quoted.
         */
        fun deleteBrokerOffer(
            loadId: String,
            carrierId: String,
            brokerId: String,
            rejectionReason: String
        ): GraphQLRequests {
            val query = String.format(
                "mutation { deleteBrokerOffer(loadId: \"%s\", carrierDot: \"%s\", " +
                        "brokerId: \"%s\", rejectionReason: \"%s\" ) }",
                escapeGraphQLString(loadId), escapeGraphQLString(carrierId),
                escapeGraphQLString(brokerId), escapeGraphQLString(rejectionReason)
            )
            return GraphQLRequests(query = query)
        }

        /**
         * Same list-building as deactivateEvents but joined with "," and no space, e.g.
         * ["1","2"] gives "1","2".
         */
        fun deleteCapacityManagementLanes(listOfLaneIds: List<String>): GraphQLRequests {
            var entries = ""
            var separator = ""
            listOfLaneIds.forEach { id ->
                entries += "$separator\"${escapeGraphQLString(id)}\""
                separator = ","
            }
            val query = String.format(
                "mutation { deleteCapacityManagementLanes(laneIds: [%s])}",
                entries
            )
            return GraphQLRequests(query = query)
        }

        /**
         * A single quoted id; the mutation both accepts the counter offer and books the load, and
         * it has no selection set.
         */
        fun acceptCounterOffer(counterOfferId: String): GraphQLRequests {
            val query =
                String.format(
                    "mutation { acceptCounterOfferByIdAndBookLoad(counterOfferId: \"%s\") }",
                    escapeGraphQLString(counterOfferId)
                )
            return GraphQLRequests(query = query)
        }

        /**
         * bookingType is the unquoted enum value APP_MOBILE, and dot is taken from the user's
         * carrier, turned into a string, escaped and quoted.
         */
        fun bookLoad(loadId: String, user: User): GraphQLRequests {
            val query =
                "mutation { bookLoad(bookingType: APP_MOBILE loadId: \"${escapeGraphQLString(loadId)}\" dot: \"${escapeGraphQLString(user.carrier.dot.toString())}\")  }"
            return GraphQLRequests(query = query)
        }

        /**
         * The load input text comes from getGraphQLCreateMutation and is placed inline; only the
         * new id is selected.
         */
        fun createLoad(request: PostLoadRequest): GraphQLRequests {
            val query =
                "mutation { createCarrierLoad(loadInput: ${request.getGraphQLCreateMutation()}) { id } }"
            return GraphQLRequests(query = query)
        }

        /**
         * userId is converted with toString and quoted, while the new trailer's input object text
         * comes from toGraphQLInput on newTrailer.
         */
        fun createTrailer(createTrailerInput: CreateTrailerInput): GraphQLRequests {
            val query = ("mutation { createTrailerEld( userId: \"${escapeGraphQLString(createTrailerInput.userId.toString())}\"" +
                    " newTrailer: ${createTrailerInput.newTrailer.toGraphQLInput()}" +
                    " ) }").trimIndent()
            return GraphQLRequests(query = query)
        }

        /**
         * Sends a deleteUser mutation for the given user id, with no selection set.
         */
        fun deactivateUserSession(userId: String): GraphQLRequests {
            val query = "mutation { deleteUser(userId: \"${escapeGraphQLString(userId)}\") }"
            return GraphQLRequests(query = query)
        }

        /**
         * The bid body comes from toGraphQLInput with true, the same way createLane and updateBid
         * build theirs.
         */
        fun createBid(loadFeedBid: PostLoadFeedBidRequest): GraphQLRequests {
            val query =
                "mutation { createBid(newBid: ${loadFeedBid.toGraphQLInput(true)}) {id}}"
            return GraphQLRequests(query = query)
        }

        /**
         * The selection set is taken from PostSignInResponse.authSelection, the same one signIn
         * uses, so both responses carry the same fields.
         */
        fun refreshToken(refreshToken: String): GraphQLRequests {
            val query =
                "mutation { refreshAccessToken(refreshToken: \"${escapeGraphQLString(refreshToken)}\") ${PostSignInResponse.authSelection()} }"
            return GraphQLRequests(query = query)
        }

        /**
         * isMobile is fixed to true and the audience is a fixed literal; only email and password
         * come from the caller, both escaped.
         */
        fun signIn(email: String, password: String): GraphQLRequests {
            val query =
                "mutation { signIn(email: \"${escapeGraphQLString(email)}\" password: \"${escapeGraphQLString(password)}\" isMobile: true " +
                        "audience: \"https://gateway.example/\") ${PostSignInResponse.authSelection()} }"
            return GraphQLRequests(query = query)
        }

        /**
         * Builds a signOut mutation keyed only by the escaped email, with no selection set.
         */
        fun registerEmail(email: String): GraphQLRequests {
            val query = "mutation { signOut(email: \"${escapeGraphQLString(email)}\") }"
            return GraphQLRequests(query = query)
        }

        /**
         * quickpay is written as the bare literal true or false; trimIndent strips the shared
         * indentation from the raw string, so the query starts at its first column.
         */
        fun submitLoadForPayment(loadId: String, quickpay: Boolean): GraphQLRequests {
            val query =
                """
                mutation submitLoadPayment {
                  submitLoadPayment(loadId: "${escapeGraphQLString(loadId)}", quickpay: $quickpay)
                }
            """.trimIndent()
            return GraphQLRequests(query = query)
        }

        /**
         * The inspection input text comes from toGraphQLInput and is placed inside the raw string
         * before trimIndent runs, so lines in that text change the common indent that trimIndent
         * removes.
         */
        fun createTrailerInspection(trailerInspectionInput: TrailerInspectionInput): GraphQLRequests {
            val query = """
                    mutation {
                        createTrailerInspection(
                            trailerInspectionInput: ${trailerInspectionInput.toGraphQLInput()}
                        ) {
                            id
                        }
                    }
                """.trimIndent()
            return GraphQLRequests(query = query)
        }

        /**
         * The user fields object comes from toGraphQLInput; the named operation updateUser selects
         * only id.
         */
        fun updateUser(data: PostUpdateUserRequest, userId: String): GraphQLRequests {
            val query =
                "mutation updateUser {updateUser(userFields: ${data.toGraphQLInput()}, userId: \"${escapeGraphQLString(userId)}\"){ id }}"
            return GraphQLRequests(query = query)
        }

        /**
         * Both branches build the same mutation and differ only in the dailyNotifications list:
         * true gives ["LOAD_MATCH"] and false gives an empty list, which turns the batched
         * notifications off.
         */
        fun updateUserSmartBatching(turnOn: Boolean, userId: String): GraphQLRequests {
            val str = if (turnOn) {
                StringBuilder().append(
                    "mutation updateUser {updateUser(userFields: {prefs: " +
                "{dailyNotifications: [\"LOAD_MATCH\"]}}, userId: \""
                ).append(escapeGraphQLString(userId)).append(
                    "\"){id prefs { dailyNotifications }}}"
                ).toString()
            } else {
                StringBuilder().append(
                    "mutation updateUser {updateUser(userFields: {prefs: " +
                            "{dailyNotifications: []}}, userId: \""
                ).append(escapeGraphQLString(userId)).append(
                    "\"){id prefs { dailyNotifications }}}"
                ).toString()
            }
            return GraphQLRequests(query = str)
        }

        /**
         * loadId is escaped and quoted, and the edit input comes from getGraphQLEditMutation,
         * which is separate from the create form createLoad uses.
         */
        fun updateLoad(loadId: String, request: PostLoadRequest): GraphQLRequests {
            val query = "mutation { " +
                    "updateLoadsServiceLoad(" +
                    "loadId: \"${escapeGraphQLString(loadId)}\" " +
                    "loadUpdates: ${request.getGraphQLEditMutation()}" +
                    ") { id } }"
            return GraphQLRequests(query = query)
        }

        /**
         * The bid id is quoted and the update object comes from toGraphQLInput with true; the id
         * is selected.
         */
        fun updateBid(bidId: String, loadFeedBidUpdate: PostLoadFeedUpdateBidRequest): GraphQLRequests {
            val query =
                "mutation { updateBid(bidId: \"${escapeGraphQLString(bidId)}\" bidUpdate: ${loadFeedBidUpdate.toGraphQLInput(true)}) {id}}"
            return GraphQLRequests(query = query)
        }

        /**
         * The lane id is read from the same LaneRequest that supplies the update fields, so the
         * request must carry its id; the id is converted with toString, escaped and quoted.
         */
        fun updateLane(lane: LaneRequest): GraphQLRequests {
            val query =
                "mutation { updateCapacityManagementLane(laneId: \"${escapeGraphQLString(lane.id.toString())}\", " +
                        "laneUpdateFields: ${lane.toGraphQLInput(true)}){id}}"
            return GraphQLRequests(query = query)
        }

    }
}
