/*
 * Provides an open, instantiable subclass of BaseListItem that adds no members.
 */
package unnamed

open class DefaultListItem : BaseListItem()
