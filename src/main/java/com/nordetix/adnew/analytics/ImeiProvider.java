/*
 * Returns the device ID from the telephony service. It inherits DeviceIdentifier's static members
 * and adds only this lookup, with no handling of a null service.
 */
package com.nordetix.adnew.analytics;

import android.content.Context;
import android.telephony.TelephonyManager;

public class ImeiProvider extends DeviceIdentifier {

    public static String getImei(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();

    }

}
