/*
 * Pairs a public record type with an integer amount that defaults to 0.
 */
package com.melridex.creditreport;

public class PublicInfo {

	public PublicInfoType getType() {
		return type;
	}

	public void setType(PublicInfoType type) {
		this.type = type;
	}

	public int getMoneyAmount() {
		return moneyAmount;
	}

	public void setMoneyAmount(int moneyAmount) {
		this.moneyAmount = moneyAmount;
	}

	private PublicInfoType type;
	private int moneyAmount = 0;

	/**
	 * Builds a tab-led 类型/金额 line through ParseUtil.format, passing the type and the amount as
	 * arguments.
	 */
	public String getLine() {
		StringBuilder sb = new StringBuilder();
		sb.append(ParseUtil.format("\t类型:%s; ", type));
		sb.append(ParseUtil.format("金额:%s; ", moneyAmount));
		
		return sb.toString();
	}
	
}
