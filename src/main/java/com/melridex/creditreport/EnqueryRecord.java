/*
 * Holds one query record: its EnqueryType, its date and the querying unit, all read and written
 * through getters and setters. EqueryComparator sorts these records by date. toString gives a
 * CRLF-separated dump, and getLine gives a single labelled line.
 */
package com.melridex.creditreport;

import java.util.Date;

public class EnqueryRecord {

	private EnqueryType type;
	private Date equeryDate;
	private String equeryOp; // 查询单位

	public EnqueryType getType() {
		return type;
	}

	public void setType(EnqueryType type) {
		this.type = type;
	}

	public Date getEqueryDate() {
		return equeryDate;
	}

	public void setEqueryDate(Date equeryDate) {
		this.equeryDate = equeryDate;
	}

	public String getEqueryOp() {
		return equeryOp;
	}

	public void setEqueryOp(String equeryOp) {
		this.equeryOp = equeryOp;
	}

	@Override
	public String toString() {
		return "type=" + type + "\r\n" + " equeryDate=" + equeryDate + "\r\n" + " equeryOp=" + equeryOp;
	}

	public String getLine() {
		// The leading tab indents the line, and the fields are appended in type, date, unit order.
		StringBuilder sb = new StringBuilder();
		sb.append(ParseUtil.format("	类型:%s; ", this.type));
		sb.append(ParseUtil.format("查询时间:%s; ", this.equeryDate));
		sb.append(ParseUtil.format("查询单位:%s; ", this.equeryOp));
		return sb.toString();
	}
}
