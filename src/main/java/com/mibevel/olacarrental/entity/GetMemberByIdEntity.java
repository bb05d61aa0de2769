/*
 * Carries one member's record: identity and licence data, status flags and profile fields, with no
 * logic beyond storing and returning each value. The flags are ints, so a fresh instance reports 0
 * for every one until it is set. Under the codes the field comments give, that 0 reads as
 * uncertified or not blacklisted. Text fields start as null. The class implements Serializable,
 * and every field type here is String or int.
 */
package com.mibevel.olacarrental.entity;

import java.io.Serializable;

public class GetMemberByIdEntity implements Serializable{

	private String driverLicenseNumber; // 行驶证号码 --* /
    private String validityofdriverlicenseE; // 行驶证有效期限 --* /
    private int driverLicenseType; // 驾驶证类型 --* /
    private int nation; // 国家 --* /
    private String idCard; //身份证 --* /

    private int memberStatus;  //基本信息认证状态，0：未认证，1：已认证 --* /
    /**
     * Stored as a String, so any date text passes through unchecked; the same holds for
     * validityofdriverlicenseE.
     */
    private String validityE;
    /**
     * No range is enforced here; number, like integral below, is 0 until set.
     */
    private int number;
    /**
     * This status uses a four-value code, unlike memberStatus, which has two. Here 0 is both the
     * int default and the uncertified value, so an unset record and an unreviewed scan cannot be
     * told apart.
     */
    private int secondCardStatus;  //电子驾驶证扫描件（正面）认证状态，0：未认证，1：审核中，2：被驳回，3:已认证 --* /
    private int integral;
    private int isBlacklist;  // 是否在黑名单内，0为否，1为是 --* /
    private String showName;  //用户展示名（昵称） --* /
    private int isDelete;  //是否已删 --* /
    private int sex;  // 性别，0 女，1男 --* /
    private int cardType;  //证件类型，1为公安部查询（无照片），2为码上行（有照片） --* /
    private String driverLicenseId;  //	 驾驶证id --* /
    /**
     * Only the int is stored; no mapping from its values to outcomes is defined in this class.
     */
    private int  certification;  //	 法大大认证成功与否 --* /
    private String phone;   //电话 --* /
    private String name; // 姓名 --* /
    /**
     * category defaults to 0 like the other int fields; nothing here limits its values.
     */
    private int category;  //权限 --* /
    private int memberLever;  //会员等级 --* /
    /**
     * The member id is a String, not an int like the flags, so comparisons need equals rather than
     * ==.
     */
    private String id ;  //会员id --* /

    /**
     * This field shares the 0 to 3 code of secondCardStatus, so a check on both can use one set of
     * values.
     */
    private int firstCardStatus;  //	身份证扫描件(正面反面）认证状态，0：未认证，1：审核中，2：被驳回，3:已认证， --* /

	public String getDriverLicenseNumber() {
		return driverLicenseNumber;
	}

	public void setDriverLicenseNumber(String driverLicenseNumber) {
		this.driverLicenseNumber = driverLicenseNumber;
	}

	public String getValidityofdriverlicenseE() {
		return validityofdriverlicenseE;
	}

	public void setValidityofdriverlicenseE(String validityofdriverlicenseE) {
		this.validityofdriverlicenseE = validityofdriverlicenseE;
	}

	public int getNation() {
		return nation;
	}

	public void setNation(int nation) {
		this.nation = nation;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public int getMemberStatus() {
		return memberStatus;
	}

	public void setMemberStatus(int memberStatus) {
		this.memberStatus = memberStatus;
	}

	public String getValidityE() {
		return validityE;
	}

	public void setValidityE(String validityE) {
		this.validityE = validityE;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public int getSecondCardStatus() {
		return secondCardStatus;
	}

	public void setSecondCardStatus(int secondCardStatus) {
		this.secondCardStatus = secondCardStatus;
	}

	public int getIntegral() {
		return integral;
	}

	public void setIntegral(int integral) {
		this.integral = integral;
	}

	public int getDriverLicenseType() {
		return driverLicenseType;
	}

	public void setDriverLicenseType(int driverLicenseType) {
		this.driverLicenseType = driverLicenseType;
	}

	public int getIsBlacklist() {
		return isBlacklist;
	}

	public void setIsBlacklist(int isBlacklist) {
		this.isBlacklist = isBlacklist;
	}

	public String getShowName() {
		return showName;
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}

	public int getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(int isDelete) {
		this.isDelete = isDelete;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public int getCardType() {
		return cardType;
	}

	public void setCardType(int cardType) {
		this.cardType = cardType;
	}

	public String getDriverLicenseId() {
		return driverLicenseId;
	}

	public void setDriverLicenseId(String driverLicenseId) {
		this.driverLicenseId = driverLicenseId;
	}

	public int getCertification() {
		return certification;
	}

	public void setCertification(int certification) {
		this.certification = certification;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCategory() {
		return category;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public int getMemberLever() {
		return memberLever;
	}

	public void setMemberLever(int memberLever) {
		this.memberLever = memberLever;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getFirstCardStatus() {
		return firstCardStatus;
	}

	public void setFirstCardStatus(int firstCardStatus) {
		this.firstCardStatus = firstCardStatus;
	}


	

	

}
