/*
 * Adds nothing to ServiceInfo; it carries exactly the inherited fields.
 */
package com.dormelia.entity.servicemgr;

/**
 * Service description sent when a service is published.
 */
public class NewServiceInfo extends ServiceInfo {
    public NewServiceInfo() {
    }
}
