/*
 * Looks up the device's hardware network address as a colon-separated hex string. getMacAddress
 * tries three sources in order: the interface holding the first non-loopback IPv4 address, the
 * first interface reporting any hardware address, and the HWaddr line printed by the busybox
 * ifconfig command. It stops at the first non-empty answer. All methods are static and share no
 * state.
 */
package org.bradalix.lib;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

class MacAddressUtil {

    /**
     * 格式化Mac地址
     */
    private static String formatMac(byte[] macAddr) {
        if (macAddr == null || macAddr.length == 0)
            return null;

        StringBuilder macSb = new StringBuilder();

        //循环并格式化Mac地址
        for (byte b : macAddr) {
            // With a Byte argument, %02X prints the unsigned two-digit form, so {0x00, 0x1A, 0xFF}
            // becomes 00:1A:FF once the trailing colon is removed.
            macSb.append(String.format("%02X:", b));
        }

        //除去结尾的':'
        if (macSb.length() > 0) {
            macSb.deleteCharAt(macSb.length() - 1);
        }

        return macSb.toString();
    }

    /**
     * 执行命令，返回第一个包含过滤字符串的输出行；读完仍未找到时返回null
     */
    private static String runCommandLine(String cmd, String filterStr) {
        String result = "";
        String line;
        try {
            Process process = Runtime.getRuntime().exec(cmd);
            InputStreamReader ir = new InputStreamReader(process.getInputStream());
            BufferedReader input = new BufferedReader(ir);
            while (true) {
                line = input.readLine();
                if (line == null || line.contains(filterStr)) {
                    input.close();
                    process.destroy();
                    return line;
                }
                result += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On an exception, the lines read so far, joined without separators, become the
            // result; if nothing was read, that is the empty string.
            line = result;
        }
        return line;
    }

    private static InetAddress getLocalInetAddress() {
        InetAddress ip = null;
        try {
            //列举
            Enumeration<NetworkInterface> en_netInterface = NetworkInterface.getNetworkInterfaces();
            while (en_netInterface.hasMoreElements()) {//是否还有元素
                NetworkInterface ni = en_netInterface.nextElement();//得到下一个元素
                Enumeration<InetAddress> en_ip = ni.getInetAddresses();//得到一个ip地址的列举
                while (en_ip.hasMoreElements()) {
                    ip = en_ip.nextElement();
                    // Keeps only a non-loopback address whose text has no colon, i.e. IPv4 form. A
                    // rejected address resets ip, so the outer check breaks only on a match.
                    if (!ip.isLoopbackAddress() && ip.getHostAddress().indexOf(":") == -1)
                        break;
                    else
                        ip = null;
                }
                if (ip != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ip;
    }

    public static String getMacFromIfconfig() {
        String macSerial = runCommandLine("busybox ifconfig", "HWaddr");
        // A null line means no output line contained HWaddr, and a fixed message string is
        // returned in place of an address.
        if (macSerial == null) {
            return "网络异常";
        }
        if (macSerial.length() > 0 && macSerial.contains("HWaddr")) {
            // The address follows the tag, between blanks.
            macSerial = macSerial.substring(macSerial.indexOf("HWaddr") + 6).trim();
        }
        return macSerial;
    }

    /**
     * 通过本机IPv4地址所在的网络接口获取Mac地址
     */
    public static String getMacByAddress() {
        String macStr = null;
        try {
            // Any failure on the way, such as finding no IPv4 address or no hardware address,
            // lands in the empty catch and leaves the result null.
            byte[] mac = NetworkInterface.getByInetAddress(getLocalInetAddress()).getHardwareAddress();

            StringBuffer buf = new StringBuffer();
            for (int i = 0; i < mac.length; i++) {
                if (i != 0) {
                    buf.append(':');
                }
                String hex = Integer.toHexString(mac[i] & 0xFF);
                // 0 + hex is string concatenation that pads one-digit bytes: 0x0A gives "a", then
                // "0a", and is upper-cased at the end.
                buf.append(hex.length() == 1 ? 0 + hex : hex);
            }
            macStr = buf.toString().toUpperCase();

        } catch (Exception e) {
        }
        return macStr;
    }

    //所有方法，只要有一个取到就可以了
    public static String getMacAddress(Context context) {
        // The ifconfig fallback never returns null. The caller can therefore get a fixed message,
        // an empty string or the rest of a command line instead of an address.
        String macAddress = getMacByAddress();
        if (!TextUtils.isEmpty(macAddress)) {
            Log.i("xgame-log", "=====7.0以上1");
        } else {
            macAddress = getMacFromAllInterfaces();
            if (TextUtils.isEmpty(macAddress)) {
                macAddress = getMacFromIfconfig();
            }
        }

        return macAddress;
    }

    public static String getMacFromAllInterfaces() {
        String macSerial = null;
        //获取所有network接口
        Enumeration<NetworkInterface> interfaces = null;
        try {
            interfaces = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException e1) {
            e1.printStackTrace();
        }

        if (interfaces == null) {
            return null;
        }

        //循环设备Mac地址
        while (interfaces.hasMoreElements()) {
            //获取设备
            NetworkInterface networkInterface = interfaces.nextElement();

            //获取并格式化Mac地址
            try {
                byte[] mac = networkInterface.getHardwareAddress();

                // Interfaces are read in enumeration order, and the first one with a non-empty
                // hardware address wins. One that throws is skipped, and macSerial keeps its
                // earlier value.
                macSerial = formatMac(mac);
                if (macSerial == null)
                    continue;
                else
                    break;

            } catch (SocketException e) {
                e.printStackTrace();
            }
        }
        return macSerial;
    }
}
