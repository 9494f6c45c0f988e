/*
 * Carries the outcome of a Baidu location lookup as a success flag plus the BDLocation, both in
 * public mutable fields.
 */
package com.dormelia.event;

import com.baidu.location.BDLocation;

/**
 * @ClassName:   LocationEvent
 * @Description: (百度定位结果)
 */
public class LocationEvent {
    public boolean success;
    public BDLocation bdLocation;

    public LocationEvent(boolean success, BDLocation bdLocation) {
        this.success = success;
        this.bdLocation =bdLocation;
    }
}
