/*
 * Adds only a one-line summary to DebtPaidDetail: getLine prints createDate, creditLimit (labelled
 * as the loan amount), lastPayDate and outstandingBalance on a single line.
 */
package com.melridex.creditreport;

public class PaidByGurantor extends DebtPaidDetail { // 贷款被担保人代位清偿

	public PaidByGurantor() {
	}

	public String getLine() {
		StringBuilder sb = new StringBuilder();
		sb.append(ParseUtil.format("	贷款日期:%s; ", this.createDate));
		sb.append(ParseUtil.format("贷款金额:%s; ", this.creditLimit));
		sb.append(ParseUtil.format("最近款款日起:%s; ", this.lastPayDate));
		sb.append(ParseUtil.format("余额:%s; ", this.outstandingBalance));
		return sb.toString();
	}

}
