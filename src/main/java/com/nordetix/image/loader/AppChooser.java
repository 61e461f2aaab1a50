/*
 * Picks an app to suggest: candidates are apps not installed that, when recommend is set, also
 * have state 1001. pickApp returns the first candidate that follows the one whose id equals
 * priority and isn't current. Failing that, it returns the first candidate that isn't current, and
 * otherwise null.
 */
package com.nordetix.image.loader;

import android.content.Context;

import com.nordetix.apps.bean.AppInfo;

import java.util.List;

public class AppChooser {

	public static AppInfo pickApp(Context context, int priority, List<AppInfo> applications, boolean recommend, AppInfo current) {
		if (applications.size() > 0) {
			int firstResultIndex = -1, appIndex = -1, preferredIndex = -1;
			for (int i = 0; i < applications.size(); i++) {
				AppInfo application = applications.get(i);
				if(!isCandidate(context, application, recommend)){
					continue;
				}
				if (application.getId() == priority){
					appIndex = i;
				}
				if(!isSameApp(application, current)){
					if(firstResultIndex == -1)
						firstResultIndex = i;
					// first other candidate after the matching one
					if (appIndex != -1 && i > appIndex) {
						preferredIndex = i;
						break;
					}
				}
			}
			// Example with ids 5,7,9, all candidates, and current null: priority 7 selects 9,
			// while priority 9 has no later candidate, so 5 is returned.
			if (firstResultIndex != -1) {
				return applications.get((preferredIndex == -1 || preferredIndex >= applications.size()) ? firstResultIndex : preferredIndex);
			}
		}
		return null;
	}
	
	private static boolean isCandidate(Context context, AppInfo application, boolean recommend){
		return !AppUtils.isAppInstalled(context, application.getPackageName())
		&& (!recommend || application.getState() == 1001);
	}
	
	private static boolean isSameApp(AppInfo app1, AppInfo app2){
		// A null current never matches, so every candidate counts as different from it.
		return app2 == null ? false : app1.equals(app2);
	}
}
