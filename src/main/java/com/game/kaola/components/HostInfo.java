package com.game.kaola.components;

/**
 * A host name with a foreign flag; until set they are null and false.
 */
public class HostInfo {

	private String	host;
	private boolean	foreign;

	public HostInfo() {
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public boolean isForeign() {
		return foreign;
	}

	public void setForeign(boolean foreign) {
		this.foreign = foreign;
	}
}
