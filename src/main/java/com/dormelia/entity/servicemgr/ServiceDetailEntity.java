/*
 * Bundles the parts of one service's detail view into one serializable object: the service, its
 * info, its merchant, and lists of car brands, content items and process steps. Each getter
 * returns the stored reference itself, so changes made through a returned list show up in this
 * entity.
 */
package com.dormelia.entity.servicemgr;

import java.io.Serializable;
import java.util.List;

public class ServiceDetailEntity implements Serializable {
    private Service service;
    private ServiceInfo serviceInfo;
    private MerChant merchant;
    private List<ServiceCarBrand> serviceCarBrandList;
    private List<ServiceContent> serviceContentList;
    /**
     * Java serialization of this entity succeeds only when each nested object and list element is
     * Serializable at runtime. A list that was never set reads as null, not as an empty list.
     */
    private List<ServiceProcessEntity> serviceProcessStepList;

    public Service getService() {
        return service;
    }

    public void setService(Service service) {
        this.service = service;
    }

    public ServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    public void setServiceInfo(ServiceInfo serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    public MerChant getMerchant() {
        return merchant;
    }

    public void setMerchant(MerChant merchant) {
        this.merchant = merchant;
    }

    public List<ServiceCarBrand> getServiceCarBrandList() {
        return serviceCarBrandList;
    }

    public void setServiceCarBrandList(List<ServiceCarBrand> serviceCarBrandList) {
        this.serviceCarBrandList = serviceCarBrandList;
    }

    public List<ServiceContent> getServiceContentList() {
        return serviceContentList;
    }

    public void setServiceContentList(List<ServiceContent> serviceContentList) {
        this.serviceContentList = serviceContentList;
    }

    public List<ServiceProcessEntity> getServiceProcessStepList() {
        return serviceProcessStepList;
    }

    public void setServiceProcessStepList(List<ServiceProcessEntity> serviceProcessStepList) {
        this.serviceProcessStepList = serviceProcessStepList;
    }

}
