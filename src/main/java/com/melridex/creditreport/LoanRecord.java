/*
 * Specialises the shared CreditReportData fields for a loan account. The constructor presets a
 * zero balance, an expiration date, ACTIVE status and LOAN type, so a new record starts as an
 * active loan until its fields are filled. toString dumps every field on CRLF-separated lines, and
 * getLine gives one tab-led line of labelled fields.
 */
package com.melridex.creditreport;

public class LoanRecord extends CreditReportData {

	public LoanRecord() {
		super();
		this.outstandingBalance = 0;
		// This copies whatever createDate reference exists once the superclass constructor has
		// run; reassigning createDate later does not update expirationDate.
		this.expirationDate = this.createDate;
		this.accountStatus = AccountStatus.ACTIVE;
		this.accountType = AccountType.LOAN;
	}

	@Override
	public String toString() {
		return "" + "\r\n createDate=" + createDate + "\r\n bank=" + bank + "\r\n dueStatus=" + dueStatus + "\r\n currency="
				+ currency + "\r\n creditLimit=" + creditLimit + "\r\n passDueAmount=" + passDueAmount
				+ "\r\n passMonthAmount=" + passMonthAmount + "\r\n pass3MonthAmount=" + pass3MonthAmount
				+ "\r\n outstandingBalance=" + outstandingBalance + "\r\n accountStatus=" + accountStatus + "\r\n accountType="
				+ accountType + "\r\n expirationDate=" + expirationDate + "\r\n closeDate=" + closeDate + "\r\n clearDate="
				+ clearDate + "]";
	}

	public String getLine() {
		// The field order here matches MortgageRecord.getLine. bank appears in toString but not on
		// this line, closeDate is labelled as the cut-off time, and clearDate as settled or
		// transferred.
		StringBuilder sb = new StringBuilder();
		sb.append(ParseUtil.format("	开户时间:%s; ", this.createDate));
		sb.append(ParseUtil.format("逾期状态:%s; ", this.dueStatus));
		sb.append(ParseUtil.format("账户类型:%s; ", this.accountType));
		sb.append(ParseUtil.format("额度:%s; ", this.creditLimit));
		sb.append(ParseUtil.format("逾期金额:%s; ", this.passDueAmount));
		sb.append(ParseUtil.format("逾期月数:%s; ", this.passMonthAmount));
		sb.append(ParseUtil.format("逾期超过90天的月数:%s; ", this.pass3MonthAmount));
		sb.append(ParseUtil.format("已使用额度/余额:%s; ", this.outstandingBalance));
		sb.append(ParseUtil.format("账户状态:%s; ", this.accountStatus));
		sb.append(ParseUtil.format("截止时间:%s; ", this.closeDate));
		sb.append(ParseUtil.format("到期时间:%s; ", this.expirationDate));
		sb.append(ParseUtil.format("币种:%s; ", this.currency));
		sb.append(ParseUtil.format("结清/转出:%s; ", this.clearDate));
		return sb.toString();
	}

}
