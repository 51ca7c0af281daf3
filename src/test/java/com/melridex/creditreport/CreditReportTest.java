/*
 * Tests the report parser on a classpath HTML sample and its PDF counterpart. Each test builds a
 * CreditReport from a stream and a type string, reads the parsed PersonalCreditReport, and turns
 * records into one-line strings so whole lists compare in a single assertEquals. Further tests
 * check that the PDF parses to the same printed report as the HTML, what preParse reports for
 * whole and fragmentary input, and that the printed report goes identically to a GBK file and to
 * stdout.
 */
package com.melridex.creditreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melridex.common.user.Gender;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class CreditReportTest
{
	static final String HTML = "/sample-report.html";
	static final String PDF = "/sample-report.pdf";

	/**
	 * Parsing happens in the constructor; the result is read from its person field.
	 */
	static PersonalCreditReport parse(String resource, String type)
	{
		return new CreditReport(CreditReportTest.class.getResourceAsStream(resource), type).person;
	}

	static InputStream html(String body) throws Exception
	{
		// Wraps a report fragment in html and body tags and encodes it as GBK bytes, so tests can
		// parse hand-written text.
		return new ByteArrayInputStream(("<html><body>" + body + "</body></html>").getBytes("GBK"));
	}

	static String day(Date d)
	{
		// A null date prints as a dash, so unset dates stay visible in the line.
		return d == null ? "-" : new SimpleDateFormat("yyyy-MM-dd").format(d);
	}

	static String month(Date d)
	{
		return d == null ? "-" : new SimpleDateFormat("yyyy-MM").format(d);
	}

	static String line(CreditReportData d)
	{
		// Fields in order: bank, open day, currency, limit, balance, status, due status, overdue
		// amount/overdue months/months over 90 days, close month, clear month, expiry day; a card
		// 700 overdue over 4 months, 2 past 90 days, reads 700/4/2. currency and dueStatus must be
		// non-null, as name() is called on them.
		return d.bank + " " + day(d.createDate) + " " + d.currency.name() + " " + d.creditLimit + " " + d.outstandingBalance
				+ " " + d.accountStatus + " " + d.dueStatus.name() + " " + d.passDueAmount + "/" + d.passMonthAmount + "/"
				+ d.pass3MonthAmount + " close " + month(d.closeDate) + " clear " + month(d.clearDate) + " exp " + day(d.expirationDate);
	}

	static List<String> lines(List<? extends CreditReportData> list)
	{
		List<String> result = new ArrayList<String>();
		for (CreditReportData d : list)
		{
			result.add(line(d));
		}
		return result;
	}

	@Test
	public void parsesTheHtmlSample()
	{
		PersonalCreditReport p = parse(HTML, "HTML");

		assertEquals("2015061200001234567890", p.getReportNo());
		assertEquals("2015.06.12 10:20:30", ParseUtil.sdf.format(p.getQuerDate()));
		assertEquals("2015.06.12 10:20:35", ParseUtil.sdf.format(p.getReportDate()));
		assertEquals("张三", p.getName());
		assertEquals(IdCardTypeForCreditReport.ID_CARD, p.getCardType());
		assertEquals("110101199001011234", p.getCardNo());
		assertEquals(Gender.MALE, p.getGender());
		assertEquals(MarriageStatus.MARRIED, p.getMarriage());
		// Guarantee counts for cards, housing loans and other loans.
		assertEquals(Arrays.asList(1, 0, 2), Arrays.asList(p.getGuarantorCardNumber(), p.getGuarantorMortgageNumber(), p.getGuarantorLoanNumber()));

		// Credit cards in report order; the USD account of the same bank is its own record, and
		// the closed card has limit 0, no close month and a clear month.
		assertEquals(Arrays.asList(
				"中国工商银行 2010-06-13 RMB 10000 2000 active OPEN 0/0/0 close 2015-06 clear - exp -",
				"中国工商银行 2010-06-13 USD 10000 1000 active OPEN 0/0/0 close 2015-06 clear - exp -",
				"招商银行 2011-03-01 RMB 0 0 closed OPEN 0/0/0 close - clear 2014-05 exp -",
				"交通银行 2015-01-05 RMB 3000 0 inactive OPEN 0/0/0 close 2015-06 clear - exp -",
				"中国建设银行 2009-11-11 RMB 8000 4000 active DPD90 500/3/1 close 2015-06 clear - exp -",
				"中国农业银行 2008-02-02 RMB 6000 0 active BAD 0/0/0 close - clear - exp -"), lines(p.getCreditRecordList()));
		assertEquals(Arrays.asList("中国银行 2012-08-20 RMB 5000 1500 active OPEN 0/0/0 close 2015-06 clear - exp -"), lines(p.getSecuredRecordList()));
		// Secured cards come out in their own list, typed SECURED_CARD.
		assertEquals(AccountType.SECURED_CARD, p.getSecuredRecordList().get(0).accountType);
		assertEquals(Arrays.asList(
				"中国建设银行 2011-05-20 RMB 500000 400000 active OPEN 0/0/0 close 2015-06 clear - exp 2031-05-20",
				"中国银行 2005-01-10 RMB 200000 0 closed OPEN 0/0/0 close - clear 2015-01 exp -"), lines(p.getMortgageRecordList()));
		assertEquals(Arrays.asList("中国工商银行 2014-01-10 RMB 50000 20000 active DPD 1000/2/0 close 2015-06 clear - exp 2016-01-10"), lines(p.getLoanRecordList()));

		GurantorRecord g = p.getGurantorReucordList().get(0);
		assertEquals(1, p.getGurantorReucordList().size());
		assertEquals("2013-09-01 50000 100000 30000", day(g.createDate) + " " + g.gAmount + " " + g.bAmount + " " + g.outstandingBalance);
		DebtRecord d = p.getDebtRecord().get(0);
		assertEquals("2012-10-09 10000 2014-06-01 5000", day(d.createDate) + " " + d.creditLimit + " " + day(d.lastPayDate) + " " + d.outstandingBalance);
		PaidByGurantor pg = p.getPaidByGurantorRecordList().get(0);
		assertEquals("2013-01-08 20000 2014-01-05 10000", day(pg.createDate) + " " + pg.creditLimit + " " + day(pg.lastPayDate) + " " + pg.outstandingBalance);

		List<String> publics = new ArrayList<String>();
		for (PublicInfo info : p.getPublicInfo())
		{
			publics.add(info.getType().name() + " " + info.getMoneyAmount());
		}
		assertEquals(Arrays.asList("TAX_ARREARS 1200", "CIVIL_JUDGE 50000", "EXECUTION 30000", "PENALTY 2000", "TELECOM_ARREARAGE 300"), publics);

		List<String> queries = new ArrayList<String>();
		for (EnqueryRecord q : p.getQueryRecordList())
		{
			queries.add(q.getType() + " " + day(q.getEqueryDate()));
		}
		// Queries come newest first in this sample.
		assertEquals(Arrays.asList("本人查询 2015-06-01", "信用卡审批 2015-05-10", "贷款审批 2015-03-02", "贷后管理 2014-12-01", "信用卡审批 2014-02-01"), queries);
		assertEquals("本人", p.getQueryRecordList().get(0).getEqueryOp());
	}

	@Test
	public void parsesThePdfSampleTheSame()
	{
		PersonalCreditReport fromHtml = parse(HTML, "HTML");
		PersonalCreditReport fromPdf = parse(PDF, "PDF");

		// PDF and HTML of one report must yield the same printed text and the same record lines.
		assertEquals(fromHtml.toPrintString(), fromPdf.toPrintString());
		assertEquals(lines(fromHtml.getAllCreditReportData()), lines(fromPdf.getAllCreditReportData()));
	}

	@Test
	public void preParseTellsTheReportKind() throws Exception
	{
		CreditReport cr = new CreditReport();
		// Whole samples are valid; a 个人明细版 title is unsupported, a summary heading alone is
		// uncompleted, text with neither marker yields IMAGE_FORMAT, and an unknown type gives
		// UNKOWN_ERROR.
		assertEquals(ParseStatus.PARSE_VALID, cr.preParse(getClass().getResourceAsStream(HTML), "HTML"));
		assertEquals(ParseStatus.PARSE_VALID, cr.preParse(getClass().getResourceAsStream(PDF), "PDF"));
		assertEquals(ParseStatus.UNSUPPORT_REPORT, cr.preParse(html("个人信用报告<br/>（个人明细版）"), "HTML"));
		assertEquals(ParseStatus.UNCOMPLETED_REPORT, cr.preParse(html("信息概要<br/>信用卡"), "HTML"));
		assertEquals(ParseStatus.IMAGE_FORMAT, cr.preParse(html("个人"), "HTML"));
		assertEquals(ParseStatus.UNKOWN_ERROR, cr.preParse(getClass().getResourceAsStream(HTML), "DOC"));
	}

	@Test
	public void printsTheReportToStdoutAndToAGbkFile() throws Exception
	{
		PersonalCreditReport p = parse(HTML, "HTML");
		File file = File.createTempFile("report", ".txt");
		file.deleteOnExit();
		p.printStructReportToFile(file.getPath());
		// Reading back as GBK checks the file's charset along with its text.
		String text = new String(Files.readAllBytes(file.toPath()), Charset.forName("GBK"));

		assertEquals(p.toPrintString(), text);
		for (String header : new String[] { "<摘要信息>", "<信用卡信息记录>", "<住房贷款信息记录>", "<其他贷款信息记录>", "<资产处置信息记录>",
				"<保证人代偿信息记录>", "<为他人担保记录>", "<公共记录>", "<查询记录>", "<为他人担保统计>" })
		{
			// Each section header ends with CRLF.
			assertTrue(header, text.contains(header + "\r\n"));
		}
		assertTrue(text.contains("为他人担保信用卡笔数 --> 1\r\n\t为他人担保住房贷款笔数 --> 0\r\n\t为他人担保其他贷款笔数 --> 2\r\n"));

		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// stdout goes to a UTF-8 buffer and is restored in finally, so a failure here leaves later
		// output intact; platform line separators are mapped to CRLF before comparing with the
		// file.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try
		{
			p.printStructReport();
		}
		finally
		{
			System.setOut(stdout);
		}
		assertEquals(text, out.toString("UTF-8").replace(System.lineSeparator(), "\r\n"));
	}
}
