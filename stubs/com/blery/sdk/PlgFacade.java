// Stand-in for an outside ad SDK's PlgFacade, which no registry serves: showing its start-up ad does
// nothing here.
package com.blery.sdk;

import android.app.Activity;

public class PlgFacade {
	public static void ShowOnStart (Activity activity) {
	}
}
