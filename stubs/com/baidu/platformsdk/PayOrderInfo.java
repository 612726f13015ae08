package com.baidu.platformsdk;

/** Stand-in for the Baidu SDK's pay order: keeps what is set. */
public class PayOrderInfo {
	public String cooperatorOrderSerial, productName, extInfo;
	public long totalPriceCent;
	public int ratio;

	public void setCooperatorOrderSerial(String serial) { cooperatorOrderSerial = serial; }
	public void setProductName(String name) { productName = name; }
	public void setTotalPriceCent(long cents) { totalPriceCent = cents; }
	public void setRatio(int ratio) { this.ratio = ratio; }
	public void setExtInfo(String extInfo) { this.extInfo = extInfo; }
}
