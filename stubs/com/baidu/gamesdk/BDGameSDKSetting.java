package com.baidu.gamesdk;

/** Stand-in for the Baidu game SDK's settings: keeps what is set. */
public class BDGameSDKSetting {
	public enum Domain { RELEASE }
	public enum Orientation { LANDSCAPE }
	public int appID;
	public String appKey;
	public Domain domain;
	public Orientation orientation;

	public void setAppID(int appID) { this.appID = appID; }
	public void setAppKey(String appKey) { this.appKey = appKey; }
	public void setDomain(Domain domain) { this.domain = domain; }
	public void setOrientation(Orientation orientation) { this.orientation = orientation; }
}
