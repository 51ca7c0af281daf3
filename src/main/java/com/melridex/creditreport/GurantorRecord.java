/*
 * Holds one guarantee entry in public fields: open date, gAmount, bAmount and outstandingBalance.
 * toString prints these as a CRLF-separated dump, and getLine prints them as one labelled line.
 */
package com.melridex.creditreport;

import java.util.Date;

// 担保记录
public class GurantorRecord {
	public Date createDate; // 开户日期

	public int gAmount; // 担保金额

	public int bAmount; // 贷款金额

	public int outstandingBalance; // 余额 用 outstandingBalance

	@Override
	public String toString() {
		return "createDate=" + createDate + "\r\n" + " gAmount=" + gAmount + "\r\n" + " bAmount=" + bAmount + "\r\n"
				+ " outstandingBalance=" + outstandingBalance;
	}

	public String getLine() {
		StringBuilder sb = new StringBuilder();
		// The labels present createDate as the loan date, and gAmount and bAmount as the guarantee
		// and loan amounts.
		sb.append(ParseUtil.format("	贷款日期:%s; ", this.createDate));
		sb.append(ParseUtil.format("担保金额:%s; ", this.gAmount));
		sb.append(ParseUtil.format("贷款金额:%s; ", this.bAmount));
		sb.append(ParseUtil.format("余额:%s; ", this.outstandingBalance));
		return sb.toString();
	}

}
