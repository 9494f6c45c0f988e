// Stand-in for the Baidu map SDK's ReverseGeoCodeResult (a point-to-address answer). Never
// produced by the stand-in GeoCoder.
package com.baidu.mapapi.search.geocode;

public class ReverseGeoCodeResult {
    public static class AddressComponent {
        public String province;
        public String city;
        public String district;
        public String street;
    }

    private final AddressComponent addressDetail;

    public ReverseGeoCodeResult(AddressComponent addressDetail) {
        this.addressDetail = addressDetail;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }
}
