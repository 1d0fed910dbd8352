/*
 * Stand-in of the SuperSDK (package cn.mibetia.supersdk.open), which can't be had here. Written
 * from the calls in cn.mibetia.supersdk.demo.MainActivity, with only the members it uses.
 */
package cn.mibetia.supersdk.open;

public class InitInfo {

	private String appId;
	private String signKey;
	private String packetId;
	/** 1:正式环境，其他:测试环境 */
	private int debugMode;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setSignKey(String signKey) {
		this.signKey = signKey;
	}

	public String getPacketId() {
		return packetId;
	}

	public void setPacketId(String packetId) {
		this.packetId = packetId;
	}

	public int getDebugMode() {
		return debugMode;
	}

	public void setDebugMode(int debugMode) {
		this.debugMode = debugMode;
	}
}
