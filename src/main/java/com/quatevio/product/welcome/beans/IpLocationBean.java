package com.quatevio.product.welcome.beans;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Where the device's IP address is located, as the appIPLBSAddress service answers:
 * {"status":"1","info":"OK","province":"...","city":"...","adcode":"..."}. A status other than
 * "1" means the lookup failed and info says why.
 */
public class IpLocationBean implements Serializable {

    private String status;
    private String info;
    private String province;
    private String city;
    private String adcode;

    /**
     * Any parse failure yields null instead of an exception.
     */
    public static IpLocationBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, IpLocationBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isValid() {
        return "1".equals(status);
    }

    public String getMessage() {
        return info;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    @Override
    public String toString() {
        return "IpLocationBean{status='" + status + "', info='" + info + "', province='" + province
                + "', city='" + city + "', adcode='" + adcode + "'}";
    }
}
