package com.game.kaola;

import android.app.admin.DeviceAdminReceiver;

public class AdminReceiver extends DeviceAdminReceiver {

	public AdminReceiver() {
		super();
	}
}
