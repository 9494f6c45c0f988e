/*
 * Returns the first IPv4 address, in dotted text form, found among the non-loopback addresses of
 * the device's network interfaces, in the order the system enumerates them.
 */
package com.dormelia.module.account.utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * desc:得到ip
 */
public class IPUtils {

    /**
     * 获取本机的IP地址
     *
     * @return String ip地址
     */
    public static String getHostIp() {

        // Any exception ends the search and leads to null, the same result as when no interface
        // has a non-loopback IPv4 address.
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        if (inetAddress instanceof Inet4Address) {
                            return inetAddress.getHostAddress();
                        }
                    }

                }
            }
        } catch (SocketException ex) {
        } catch (Exception e) {
        }

        return null;
    }
}
