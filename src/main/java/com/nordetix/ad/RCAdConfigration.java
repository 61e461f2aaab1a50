/*
 * Keeps one process-wide fallback AppInfo, which RCExitAd uses when AdManager has no app.
 */
package com.nordetix.ad;

import com.nordetix.apps.bean.AppInfo;

public class RCAdConfigration
{
    private static AppInfo mBackupApp;
    
    public static void setBackUpAndroidApp( AppInfo backupApp )
    {
        mBackupApp = backupApp;
    }
    
    public static AppInfo getBackUpAndroidApp()
    {
        return mBackupApp;
    }
    
}
