/*
 * Keeps routers in one shared map keyed by each router's class name; registering another instance
 * of the same class replaces the first.
 */
package router.registry

class RouterRegistry {

    companion object {

        val routers = mutableMapOf<String, RouterService>()

        /**
         * 注册路由
         */
        fun register(router: RouterService) {
            routers[router.javaClass.name] = router
        }

        /**
         * 查询路由
         */
        fun findRouter(key: String): RouterService? {
            return routers[key]
        }
    }
}
