// Stands in for XXPermissions' OnPermission callback (old pre-10 API; the library is served by no registry).
package com.hjq.permissions;

import java.util.List;

/**
 * Answer to {@link XXPermissions#request(OnPermission)}.
 */
public interface OnPermission {

    /** Some or all permissions are granted; all is true when every requested one is. */
    void hasPermission(List<String> granted, boolean all);

    /** Some permissions are denied; never is true when the system will not ask again. */
    void noPermission(List<String> denied, boolean never);
}
