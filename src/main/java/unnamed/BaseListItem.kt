package unnamed

/**
 * The base of the app's list items.
 */
open class BaseListItem
