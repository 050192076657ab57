// Stands in for Baidu's location SDK BDAbstractLocationListener (served by no registry).
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
