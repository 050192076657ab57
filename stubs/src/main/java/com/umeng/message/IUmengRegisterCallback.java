// Stands in for Umeng push's registration callback (com.umeng.umsdk is served by no registry).
package com.umeng.message;

public interface IUmengRegisterCallback {

    /** The device is registered with the push service under deviceToken. */
    void onSuccess(String deviceToken);

    void onFailure(String code, String description);
}
