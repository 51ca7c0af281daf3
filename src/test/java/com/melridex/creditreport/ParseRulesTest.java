/*
 * Tests how single lines of card text parse, using a minimal HTML report whose header is followed
 * by a 信用卡 line and the records under test. The shared records are parsed once before all tests
 * and only read; other tests parse their own fragment or call ParseUtil's text helpers directly.
 */
package com.melridex.creditreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class ParseRulesTest
{
	/**
	 * Filled once in parseCards; tests index it by record order and must not change it.
	 */
	static List<CreditCardRecord> cards;

	static List<CreditCardRecord> cards(String section) throws Exception
	{
		String report = "个人信用报告<br/>"
				+ "报告编号：2015061200001234567890 查询时间：2015.06.12 10:20:30 报告时间：2015.06.12 10:20:35<br/>"
				+ "姓名：张三 证件类型：身份证 证件号码：110101199001011224 未婚<br/>"
				+ "信用卡<br/>" + section;
		return new CreditReport(CreditReportTest.html(report), "HTML").person.getCreditRecordList();
	}

	@BeforeClass
	public static void parseCards() throws Exception
	{
		cards = cards(""
				// the 90-day sentence comes before the overdue amount
				+ "1.2009年11月11日中国建设银行发放的贷记卡（人民币账户）。截至2015年06月，信用额度8,000，已使用额度4,000。<br/>"
				+ "最近5年内有4个月处于逾期状态，其中2个月逾期超过90天，逾期金额700。<br/>"
				+ "2.2008年02月02日中国农业银行发放的贷记卡（人民币账户），截至2014年05月已销户，信用额度6,000，已变成呆账。<br/>"
				+ "3.2011年03月01日招商银行发放的贷记卡（人民币账户），截至2014年05月已销户，信用额度5,000，已使用额度1,000。<br/>"
				// a record broken over two lines, as a PDF line wrap leaves it
				+ "4.2012年01月01日中国银行发放的贷记卡（人民币账户）。截至2015年06月，信用额度2,000，<br/>"
				+ "已使用额度500。<br/>"
				+ "查询记录<br/>");
	}

	@Test
	public void aCardOverdueAndOver90DaysIsDpd90()
	{
		assertEquals("中国建设银行 2009-11-11 RMB 8000 4000 active DPD90 700/4/2 close 2015-06 clear - exp -", CreditReportTest.line(cards.get(0)));
	}

	/**
	 * Closed as bad debt: limit 6000 kept, balance 0, status BAD, and no clear month despite
	 * 截至2014年05月已销户.
	 */
	@Test
	public void aBadDebtCardGetsOnlyItsLimit()
	{
		assertEquals("中国农业银行 2008-02-02 RMB 6000 0 closed BAD 0/0/0 close - clear - exp -", CreditReportTest.line(cards.get(1)));
	}

	@Test
	public void aClosedCardGetsOnlyItsClearMonth()
	{
		// A plain closed card keeps only the clear month 2014-05; its 5,000 limit and 1,000
		// balance read 0.
		assertEquals("招商银行 2011-03-01 RMB 0 0 closed OPEN 0/0/0 close - clear 2014-05 exp -", CreditReportTest.line(cards.get(2)));
	}

	@Test
	public void anUnendedRecordLineJoinsTheNextLine()
	{
		assertEquals("中国银行 2012-01-01 RMB 2000 500 active OPEN 0/0/0 close 2015-06 clear - exp -", CreditReportTest.line(cards.get(3)));
	}

	@Test
	public void aDatedRecordOnTheLastLineIsKept() throws Exception
	{
		// Without a final 。 on the last line the record still parses, at least its 2,000 limit.
		String record = "1.2012年01月01日中国银行发放的贷记卡（人民币账户）。截至2015年06月，信用额度2,000，已使用额度500";
		assertEquals("中国银行 2012-01-01 RMB 2000 500 active OPEN 0/0/0 close 2015-06 clear - exp -", CreditReportTest.line(cards(record + "。").get(0)));
		assertEquals(2000, cards(record).get(0).creditLimit);
	}

	@Test
	public void aLineEndingInAnAmountWithTheFraction20IsNoRecord() throws Exception
	{
		// Only the dated record counts: 1 card, the 1,234.20 line is not a second one.
		assertEquals(1, cards("1.2012年01月01日中国银行发放的贷记卡（人民币账户）。截至2015年06月，信用额度2,000。<br/>平均使用额度1,234.20<br/>查询记录").size());
	}

	@Test
	public void textRules()
	{
		// each half-width comma after ） or 月 splits the record once
		String card = "3.2011年03月01日招商银行发放的贷记卡（人民币账户）";
		// Two commas split the text into three parts and the closing 。 is dropped.
		assertEquals(Arrays.asList(card, "截至2014年05月", "已销户"), ParseUtil.prepare(card + ",截至2014年05月,已销户。"));
		assertTrue(ParseUtil.isChinese('龥'));
		// '龥' counts as Chinese, the full-width comma does not.
		assertFalse(ParseUtil.isChinese('，'));
	}
}
