/*
 * Produces a string that identifies the device through a chain of fallbacks. getMacAddress2 first
 * takes the trimmed first line of the wlan0 address file, read through a shell command. If that is
 * empty it asks the Wi-Fi service, and it goes to the subscriber ID or a random UUID only when
 * that lookup throws. No state is kept between calls, so a UUID result differs on each call.
 */
package com.nordetix.adnew.analytics;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DeviceIdentifier {

    /**
     * Holds eleven package names, added once in the static block when the class is first loaded.
     */
    private static final List<String> excludedPackages;

    static {
        excludedPackages = new ArrayList<String>();
        excludedPackages.add("com.sampledev.optimizemaster");
        excludedPackages.add("com.demoapps.camera");
        excludedPackages.add("com.example.phototalk");
        excludedPackages.add("com.sampledev.optimizationbox");
        excludedPackages.add("com.sampledev.batterysave.international");
        excludedPackages.add("com.sampledev.cacheclear");
        excludedPackages.add("com.sampledev.applock.international");
        excludedPackages.add("com.sampledev.barcodescanner");
        excludedPackages.add("com.example.watermark");
        excludedPackages.add("com.example.nocrop");
        excludedPackages.add("com.example.instamark");
    }


    /**
     * The Wi-Fi service is asked only when the shell read gives null or an empty string. Whatever
     * the service reports, null included, is returned without further checks.
     */
    public static String getMacAddress2(Context context) {
        String macAddress = "";
        String cmac = readWlanMacAddress();
        if (!TextUtils.isEmpty(cmac)) {
            macAddress = cmac;
        } else {
            try {
                WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                macAddress = wm.getConnectionInfo().getMacAddress();
            } catch (Exception e) {
                e.printStackTrace();
                macAddress = getSubscriberIdOrUuid(context);
            }
        }

        return macAddress;
    }


    /**
     * Returns the first line the command prints, trimmed, or null if it prints nothing or reading
     * throws an IOException. The loop breaks on the first non-null line, so any later lines are
     * ignored.
     */
    private static String readWlanMacAddress() {
        String mac = null;
        Process pp = null;
        LineNumberReader input = null;
        try {
            String cmd = "cat /sys/class/net/wlan0/address ";
            pp = Runtime.getRuntime().exec(cmd);
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            input = new LineNumberReader(ir);
            for (String str = ""; str != null; ) {
                str = input.readLine();
                if (str != null) {
                    mac = str.trim();

                    break;
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
            if (pp != null) {
                pp.destroy();
            }
        }
        return mac;
    }

    /**
     * A non-null subscriber ID is right-padded with '0' to at least 15 characters; a 13-character
     * ID gains two zeros, and longer IDs are kept whole. A null ID, or any exception such as a
     * missing permission, yields a fresh random UUID instead.
     */
    public static String getSubscriberIdOrUuid(Context context) {
        TelephonyManager mTelephonyMgr = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        StringBuffer buffer = new StringBuffer();
        try {
            String id = mTelephonyMgr.getSubscriberId();

            if (null != id) {

                // Appends the result of a second getSubscriberId call rather than id. Since id is
                // non-null here, the ternary always takes that branch.
                buffer.append(id == null ? "" : mTelephonyMgr.getSubscriberId());
                while (buffer.length() < 15) {
                    buffer.append("0");
                }
            } else {
                buffer.append(UUID.randomUUID().toString());

            }
        } catch (Exception e) {
            e.printStackTrace();
            buffer.append(UUID.randomUUID().toString());
        }

        return buffer.toString();
    }


}
