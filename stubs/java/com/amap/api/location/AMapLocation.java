// Stand-in for the AMap location SDK (not served by Maven Central): one location result.
package com.amap.api.location;

import android.location.Location;

/**
 * Error code, type and address fields are plain settable values, and a new instance reads as a
 * successful GPS fix with empty address fields.
 */
public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION = 12;
    public static final int LOCATION_TYPE_GPS = 1;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private int locationType = LOCATION_TYPE_GPS;
    private String country = "";
    private String province = "";
    private String city = "";
    private String cityCode = "";
    private String district = "";
    private String adCode = "";
    private String address = "";
    private String poiName = "";
    private String aoiName = "";
    private String description = "";
    private String street = "";
    private String streetNum = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() { return errorCode; }
    public void setErrorCode(int code) { errorCode = code; }
    public String getErrorInfo() { return errorInfo; }
    public void setErrorInfo(String info) { errorInfo = info; }
    public int getLocationType() { return locationType; }
    public void setLocationType(int type) { locationType = type; }
    /**
     * Always 0 here, where the AMap SDK reports the satellites used in a GPS fix.
     */
    public int getSatellites() { return 0; }
    public String getCountry() { return country; }
    public void setCountry(String v) { country = v; }
    public String getProvince() { return province; }
    public void setProvince(String v) { province = v; }
    public String getCity() { return city; }
    public void setCity(String v) { city = v; }
    public String getCityCode() { return cityCode; }
    public void setCityCode(String v) { cityCode = v; }
    public String getDistrict() { return district; }
    public void setDistrict(String v) { district = v; }
    public String getAdCode() { return adCode; }
    public void setAdCode(String v) { adCode = v; }
    public String getAddress() { return address; }
    public void setAddress(String v) { address = v; }
    public String getPoiName() { return poiName; }
    public void setPoiName(String v) { poiName = v; }
    public String getAoiName() { return aoiName; }
    public void setAoiName(String v) { aoiName = v; }
    public String getDescription() { return description; }
    public void setDescription(String v) { description = v; }
    public String getLocationDetail() { return errorInfo; }
    public String getStreet() { return street; }
    public void setStreet(String v) { street = v; }
    public String getStreetNum() { return streetNum; }
    public void setStreetNum(String v) { streetNum = v; }
}
