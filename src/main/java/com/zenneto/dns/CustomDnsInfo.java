/*
 * Holds one host-to-IP entry; IpAddr may list several comma-separated addresses, one picked at
 * random.
 */
package com.zenneto.dns;

/**
 * 自定义DNS
 *
 */
public class CustomDnsInfo {
    /* 域名 */
    private String Host;
    /* IP地址 */
    private String IpAddr;

    public String getHost() {
        return Host;
    }

    public String getIpAddr() {
        return IpAddr;
    }
}
