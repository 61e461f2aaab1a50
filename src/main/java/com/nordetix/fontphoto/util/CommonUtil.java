/*
 * Keeps process-wide static UI flags plus a few small helpers. Turning the data-prompt flag off
 * also re-enables the location dialog and resets locationType to none. canShowLocationDialog
 * reports true only while both its own flag and the data-prompt flag are set.
 */
package com.nordetix.fontphoto.util;

import java.util.Random;

public class CommonUtil {
	
	static public enum LocationType {none, location, weather}
	
	static public double C2F(double t) {
		// Converts Celsius to Fahrenheit: 100 gives 9 * 100 / 5 + 32 = 212.
		return 9 * t / 5 +32;
	}
	
	static private boolean customSaveHintFlag = false;
	static private boolean isShowGetDataPromptToast = false;
	static private LocationType locationType = LocationType.none;
	static private boolean canShowLocationDialog = false;
	static private boolean canShowNetworkHintToast = true;

	static public boolean getCustomSaveHintFlag(){
		return customSaveHintFlag;
	}
	
	static public void setCustomSaveHintFlag(boolean flag){
		customSaveHintFlag = flag;
	}

	public static void showToast(String str){
	}
	
	static public void setShowGetDataPromptToastFlag(boolean flag){
		isShowGetDataPromptToast = flag;
		if(!flag){
			canShowLocationDialog = true;
			locationType = LocationType.none;
		}
	}
	
	static public boolean getShowGetDataPromptToastFlag(){
		return isShowGetDataPromptToast;
	}
	
	static public void setLocationType(LocationType type){
		locationType = type;
	}
	
	static public LocationType getLocationType(){
		return locationType;
	}
	
	static public void setCanShowLocationDialog(boolean flag){
		canShowLocationDialog = flag;
	}
	
	static public boolean canShowLocationDialog(){
		// Both conditions are required, so setCanShowLocationDialog(true) has no visible effect
		// while the data-prompt flag is off.
		return canShowLocationDialog && isShowGetDataPromptToast;
	}
	
	static public void setCanShowNetworkToast(boolean flag){
		canShowNetworkHintToast = flag;
	}
	
	static public boolean getCanShowNetworkToast(){
		return canShowNetworkHintToast;
	}
    
    /**
     * 获取随机数，区间包含0，不包含100
     * @return 随机数
     */
    public static int getRandom(){
    	Random r = new Random();
    	return r.nextInt(100);
    }
}
