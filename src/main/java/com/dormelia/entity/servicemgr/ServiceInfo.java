/*
 * Holds the describing text of a service: its id, overview, introduction and image list.
 * NewServiceInfo extends it. Being Serializable, the object can be written with Java object
 * serialization, provided the list it holds is serializable too.
 */
package com.dormelia.entity.servicemgr;

import java.io.Serializable;
import java.util.List;

/**
 * Description of a service.
 */
public class ServiceInfo implements Serializable {
    private String serviceID;
    private String serviceOverview;
    private String introduction;
    /**
     * The list reference is stored and returned as is, so a change made through either side is
     * seen by both.
     */
    private List<String> descriptionImages;

    public ServiceInfo() {
    }

    public String getServiceID() {
        return serviceID;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public String getServiceOverview() {
        return serviceOverview;
    }

    public void setServiceOverview(String serviceOverview) {
        this.serviceOverview = serviceOverview;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public List<String> getDescriptionImages() {
        return descriptionImages;
    }

    public void setDescriptionImages(List<String> descriptionImages) {
        this.descriptionImages = descriptionImages;
    }
}
