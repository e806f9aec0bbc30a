/*
 * A plain holder that fastjson fills from the address asset; the field names name, city and area
 * match the JSON keys. The getters hand back the lists directly, and these are null when a key is
 * missing, which is why the address picker checks them.
 */
package com.zalsabex.property.ui.pickerview.bean;

import java.util.List;

/**
 * A province with its cities, each city with its districts.
 */
public class ProvincialBean {

    private String name;
    /**
     * Null when the province has no "city" key in the JSON.
     */
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
