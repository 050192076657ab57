package router.registry

/**
 * Marker type for the routers kept in RouterRegistry.
 */
interface RouterService
