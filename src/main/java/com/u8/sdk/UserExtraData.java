/*
 * Plain holder of role data, which U8SDK.submitExtraData hands to the user plugin. Only dataType
 * is a number; levels, money and times are text, so the game formats them itself. Setters store
 * what they get without checks.
 */
package com.u8.sdk;

/**
 * Role data that the game reports. Data types up to 6 reach the channel; type 2 is a new role.
 */
public class UserExtraData {
	/**
	 * With type 2 and role name Hero, the channel marks the role created and stores Hero as
	 * gameRoleName. A later type 7 with the name Other leaves Hero in place.
	 */
	private int dataType;
	/**
	 * Server and role ids are text, so ids of any form can be stored.
	 */
	private String serverID;
	private String serverName;
	private String roleID;
	private String roleName;
	/**
	 * Text here, unlike the int roleLevel of PayParams.
	 */
	private String roleLevel;
	private String vipLevel;
	private String moneyNum;
	private String partyID;
	private String partyName;
	/**
	 * Stored as text, and this class imposes no format on it.
	 */
	private String roleCreateTime;
	private String sex;
	private String pro;

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public String getServerID() {
		return serverID;
	}

	public void setServerID(String serverID) {
		this.serverID = serverID;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getRoleID() {
		return roleID;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}

	public String getMoneyNum() {
		return moneyNum;
	}

	public void setMoneyNum(String moneyNum) {
		this.moneyNum = moneyNum;
	}

	public String getPartyID() {
		return partyID;
	}

	public void setPartyID(String partyID) {
		this.partyID = partyID;
	}

	public String getPartyName() {
		return partyName;
	}

	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}

	public String getRoleCreateTime() {
		return roleCreateTime;
	}

	public void setRoleCreateTime(String roleCreateTime) {
		this.roleCreateTime = roleCreateTime;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getPro() {
		return pro;
	}

	public void setPro(String pro) {
		this.pro = pro;
	}
}
