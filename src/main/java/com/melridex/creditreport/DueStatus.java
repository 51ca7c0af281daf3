/*
 * Grades an account's overdue history into four levels, each printed through its own toString
 * label. tagStatus starts the given CreditReportData at OPEN, then checks every line against
 * PatternUtil's bad-debt, 90-plus, amount and month pattern lists in that order, writing the
 * status and overdue counts back into that object.
 */
package com.melridex.creditreport;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public enum DueStatus {
	OPEN {
		public String toString() {
			return "Never DPD";
		}
	}, DPD {
		public String toString() {
			return "Had DPD ever";
		}
	}, DPD90 {
		public String toString() {
			return "Had 90+ DPD ever";
		}
	}, BAD {
		public String toString() {
			return "bad debt account";
		}
	};

	// 在记录中查找逾期状态
	public static void tagStatus(List<String> lines, CreditReportData creditReportData) {
		Matcher mDueAmount = null;
		Matcher mDueMonth = null;
		Matcher mDue90Month = null;
		Matcher mBadDebt = null;

		creditReportData.dueStatus = DueStatus.OPEN;

		for (String line : lines) {
			for (Pattern rBadDebt : PatternUtil.patternBadDebt) {
				mBadDebt = rBadDebt.matcher(line);
				if (mBadDebt.find()) {
					creditReportData.dueStatus = DueStatus.BAD;
					// A bad-debt match ends the scan at once, so later lines are never read,
					// though counts already parsed from earlier lines stay set.
					return;
				}
			}

			for (Pattern rDue90Month : PatternUtil.patternDue90Month) {
				mDue90Month = rDue90Month.matcher(line);
				if (mDue90Month.find()) {
					creditReportData.dueStatus = DueStatus.DPD90;
					creditReportData.pass3MonthAmount = Integer.parseInt(mDue90Month.group(1));
				}
			}

			for (Pattern rDueAmount : PatternUtil.patternDueAmount) {
				mDueAmount = rDueAmount.matcher(line);
				if (mDueAmount.find()) {
					// DPD90 is sticky: only a bad-debt match can replace it. Each later match
					// overwrites the count fields, so the last matching line wins.
					if (creditReportData.dueStatus != DueStatus.DPD90)
						creditReportData.dueStatus = DueStatus.DPD;
					if (mDueAmount.groupCount() > 1) {
						String temp = mDueAmount.group(1);
						// Thousands separators are stripped first, e.g. "12,500" becomes 12500; a
						// group that isn't a plain int makes parseInt throw NumberFormatException
						// out of tagStatus.
						temp = temp.replaceAll(",", "");
						creditReportData.passDueAmount = Integer.parseInt(temp);
					}
				}
			}

			for (Pattern rDueMonth : PatternUtil.patternDueMonth) {
				mDueMonth = rDueMonth.matcher(line);
				if (mDueMonth.find()) {
					if (creditReportData.dueStatus != DueStatus.DPD90)
						creditReportData.dueStatus = DueStatus.DPD;
					creditReportData.passMonthAmount = Integer.parseInt(mDueMonth.group(1));
				}
			}

		}
	}
}
