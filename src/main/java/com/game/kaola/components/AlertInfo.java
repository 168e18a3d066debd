/*
 * Keeps up to four non-empty alert messages and hands them out one per call in rotation.
 */
package com.game.kaola.components;

import java.util.ArrayList;

public class AlertInfo {

	public ArrayList<AlertMess> msgAlert = new ArrayList<AlertMess>();
	public int currentMess = 0;

	public void reset(){
		msgAlert.clear();
		currentMess = 0;
	}

	public void addMess(AlertMess mess){
		if(mess.mess.equals("")) return;
		msgAlert.add(mess);
		// A fifth message pushes out the oldest one.
		if(msgAlert.size() > 4) msgAlert.remove(0);
	}

	public String getAlertMessView(){
		if(msgAlert.isEmpty()){
			return " ";
		}else {
			String m = msgAlert.get(currentMess).mess;
			// Wraps to 0 after the last entry, so three messages give 0, 1, 2, 0.
			if(++currentMess >= msgAlert.size()) currentMess = 0;
			return m;
		}
	}
}
