package command

/**
 * A command for the ELD events endpoint. AppApi.postCommand2 sends only objects of this type, and
 * Gson writes the implementing class's fields as the JSON body.
 */
interface Command
