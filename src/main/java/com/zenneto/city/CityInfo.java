/*
 * Plain holder for one city site: its display name, numeric site id, region label and domain, as
 * CitySiteFactory fills them from site responses. Two instances count as equal when their names
 * and ids match, whatever their region or domain.
 */
package com.zenneto.city;

public class CityInfo {
    private String cityName;// 例如北京
    private int citySite;// 例如100000
    private String citySort;// 例如南方
    private String domainName;// 站点域名

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getCitySite() {
        return citySite;
    }

    public void setCitySite(int citySite) {
        this.citySite = citySite;
    }

    public String getCitySort() {
        return citySort;
    }

    public void setCitySort(String citySort) {
        this.citySort = citySort;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o == null) {
            return false;
        }

        if (!(o instanceof CityInfo)) {
            return false;
        }
        CityInfo tmp = (CityInfo) o;

        //只需要名称和ID一致就可以
        if (cityName != null && cityName.equals(tmp.cityName) && citySite == tmp.citySite)
            result = true;

        return result;
    }

    @Override
    public int hashCode() {
        // Sum of the id and the name's hash, so it uses the same two fields as equals; the int
        // addition simply wraps on overflow.
        return citySite + (cityName != null ? cityName.hashCode() : 0);
    }
}
