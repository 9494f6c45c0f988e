package com.dormelia.module.shopmgr.adapter;

/**
 * Accessories adapter of the new-maintenance screen. ServiceNewMaintenanceActivity only declares
 * a field of this type and never builds one (its accessory list uses AmaintenanceListingAdapter),
 * so the class has no members.
 */
public class AmaintenanceAccessoriesAdapter {
}
