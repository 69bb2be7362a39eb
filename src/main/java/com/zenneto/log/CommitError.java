/*
 * Reports a network error with the hosts involved. commit looks up the device's local IP, using
 * "unkown" when there is none, then starts a background thread. That thread resolves the request
 * host to an IP and writes one combined message through SLog.errorNormal under the given tag.
 */
package com.zenneto.log;

import com.zenneto.device.Device;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class CommitError {
	
	/**
	 * The log text puts url plus relativeUrl, the local IP, the resolved host IP and msg on
	 * separate lines. hostip stays "unkown" when the DNS lookup throws.
	 */
	private static void getHostIpAddress(final String tag,final String url, final String relativeUrl, final String localIp, final String msg) {		
		// 在子线程中解析host的ip地址并上报错误
		new Thread(new Runnable() {
			public void run() {		
				String hostip = "unkown";
				String hostName = getHost(url);
				try {
					InetAddress ia = InetAddress.getByName(hostName);
					hostip = ia.getHostAddress();
				} catch (UnknownHostException e) {
					e.printStackTrace();
				}
				String elog = "链接：" + url + relativeUrl + "\n" + "ip地址：" + localIp + "\n"+ "host" + hostip + "\n" + msg; 
				SLog.errorNormal(tag, elog);
			}
		}).start();		
	}
	
	/**
	 * 获取host
	 * @param  url 以 http:// 开头的地址，可带端口
	 * @return 去掉协议头和端口后的host
	 */
	private static String getHost(String url){
		String hostname = url.substring("http://".length(), url.length());
		int colonIndex = hostname.indexOf(":");
		if (colonIndex > 0){
			hostname = hostname.substring(0, colonIndex);
		}
		return hostname;
	}
	
	public static void  commit(String tag, String url, String relativeUrl, String msg){
		// A null local address is replaced with "unkown" so the log text never contains null for
		// it.
		String vpnAddr = Device.getInstance().getLocalIpAddress();
		if(vpnAddr == null){
			vpnAddr = "unkown";
		} 
		getHostIpAddress(tag, url, relativeUrl, vpnAddr, msg);
	}
}
