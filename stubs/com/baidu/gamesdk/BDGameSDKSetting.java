package com.baidu.gamesdk;

/** Stand-in for the Baidu game SDK's settings: with no Baidu service behind it, nothing reads them. */
public class BDGameSDKSetting {
	public enum Domain { RELEASE }
	public enum Orientation { LANDSCAPE }

	public void setAppID(int appID) { }
	public void setAppKey(String appKey) { }
	public void setDomain(Domain domain) { }
	public void setOrientation(Orientation orientation) { }
}
