/*
 * Names the class key used to find the app router in RouterRegistry.
 */
package app.router

class RouterConfig {

    companion object {
        /**
         * 获取路由的完整类路径
         */
        val routerPath = "com.zentevia.klbb.router.AppRouter"
    }

}
