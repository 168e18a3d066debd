/*
 * Reads store status, version and host settings to decide review mode; offDoiTHuong builds on
 * inReview.
 */
package com.game.kaola.components;

import com.game.kaola.statics.CMDClient;
import com.game.kaola.statics.InfoGame;
import com.game.kaola.statics.Res;

public class StoreConfig {

	public boolean	force = false;
	public int		version;
	public byte		status 	= 1;

	public boolean	_done 	= false;
	public StoreConfig() {
	}

	public boolean inReview(){
		if (InfoGame.hostInfo.isForeign()){
			return true;
		}

		if (status == -1) {
			return true;
		}

		// For example, status 0, version 5 and version_code 6 give true.
		if(status == 0 && Res.version_code > version){
			return true;
		}

		return false;
	}

	public boolean offDoiTHuong(){

		if (status == -2){
			return true;
		}
		// Checked after -2, so that status still applies outside.
		if ( CMDClient.isOutSide() ){
			return false;
		}

		return inReview();
	}

	public void isForeign() {
	}
}
