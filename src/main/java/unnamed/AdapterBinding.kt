package unnamed

/**
 * What an AdapterBinder hands back for the adapter it was bound to.
 */
open class AdapterBinding
