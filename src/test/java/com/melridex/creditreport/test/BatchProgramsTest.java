/*
 * Runs the batch programs end to end on copies of the sample reports: folder-to-text conversion,
 * one report's features appended to a workbook, a file copy, folder features to CSV, and sorting
 * of reports that hold debt or guarantor records. Inputs go in a JUnit temporary folder; programs
 * that use fixed Windows-style paths get those names registered through made, and deleteMade
 * removes them after each test.
 */
package com.melridex.creditreport.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BatchProgramsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	// names that the programs use in the working folder, deleted after each test
	List<File> created = new ArrayList<File>();

	/**
	 * On Linux a name such as D:\tempPDF2 is one relative name in the working folder, not a drive
	 * path.
	 */
	File made(String name) {
		File file = new File(name);
		created.add(file);
		return file;
	}

	@After
	public void deleteMade() {
		// Deletes one level of children, then the entry itself; deeper content would leave the
		// folder in place, and delete results are not checked.
		for (File file : created) {
			File[] files = file.listFiles();
			for (int i = 0; files != null && i < files.length; i++) {
				files[i].delete();
			}
			file.delete();
		}
	}

	File book() throws Exception {
		File book = tmp.newFile("features.xlsx");
		XSSFWorkbook wb = new XSSFWorkbook();
		// The header sits on row index 3 with a name column and two feature names; the program
		// writes one report's values on the row below.
		XSSFRow header = wb.createSheet("sheet1").createRow(3);
		header.createCell(0).setCellValue("name");
		header.createCell(1).setCellValue("total credit limit of card");
		header.createCell(2).setCellValue("number of card");
		FileOutputStream os = new FileOutputStream(book);
		wb.write(os);
		os.close();
		return book;
	}

	File copy(String resource, File dir, String name) throws Exception {
		File file = new File(dir, name);
		InputStream is = getClass().getResourceAsStream(resource);
		Files.copy(is, file.toPath());
		is.close();
		return file;
	}

	@Test
	public void htmlReportsOfAFolderBecomeTextFiles() throws Exception {
		File source = tmp.newFolder("source");
		File out = tmp.newFolder("out");
		File fail = tmp.newFolder("fail");
		File done = tmp.newFolder("done");
		copy("/sample-report.html", source, "a.html");

		// Only the output folder gets a trailing separator; afterwards a.txt is in out and a.html
		// has moved from source to done.
		new TestOutput().writeMutiParsingResultToTxt(source.getPath(), out.getPath() + File.separator, fail.getPath(), done.getPath(), 100);

		String text = new String(Files.readAllBytes(new File(out, "a.txt").toPath()), Charset.forName("GBK"));
		assertTrue(text.startsWith("<摘要信息>\r\n\t报告编号 --> 2015061200001234567890\r\n"));
		assertTrue(text.contains("<查询记录>\r\n\t类型:本人查询; "));
		assertTrue(new File(done, "a.html").exists());
		assertFalse(new File(source, "a.html").exists());
	}

	@Test
	public void aReportsFeaturesAreAppendedAsAWorkbookRow() throws Exception {
		File pdf = copy("/sample-report.pdf", tmp.getRoot(), "r.pdf");
		File book = book();

		TestReport.getSingleReport(pdf.getPath(), book.getPath());

		FileInputStream is = new FileInputStream(book);
		XSSFRow row = new XSSFWorkbook(is).getSheetAt(0).getRow(4);
		is.close();
		// Cells follow the header: file name, then 32000 and 6 as strings.
		assertEquals("r.pdf", row.getCell(0).getStringCellValue());
		assertEquals("32000", row.getCell(1).getStringCellValue());
		assertEquals("6", row.getCell(2).getStringCellValue());
	}

	@Test
	public void aFileIsCopiedIntoAFolder() throws Exception {
		File file = tmp.newFile("a.pdf");
		File dir = tmp.newFolder("copies");

		TestUtils.copyFileToTempDir(file, dir.getPath());

		assertTrue(new File(dir, "a.pdf").exists());
		// The copy leaves the source in place.
		assertTrue(file.exists());
	}

	@Test
	public void featuresOfAFolderGoToTheCsvPastAnEntryThatFails() throws Exception {
		File dir = tmp.newFolder("pdf2");
		copy("/sample-report.pdf", dir, "a.pdf");
		// A subfolder sits next to the PDF; the run must still write the PDF's line.
		new File(dir, "sub").mkdir();
		File moved = made("D:\\tempPDF2");
		moved.mkdir();
		File csv = made("D:\\work\\开发\\征信报告\\征信报告Feature计算结果_0618.csv");

		new TestExcelProcess().writeMutiFileFeaturesToExcel(book().getPath(), dir.getPath());

		// One CSV line: file name, total limit, card count.
		assertEquals("a.pdf,32000,6", new String(Files.readAllBytes(csv.toPath()), "GBK").trim());
		assertTrue(new File(moved, "a.pdf").exists());
	}

	@Test
	public void reportsWithDebtOrGuarantorRecordsAreSortedPastOneThatDoesNotParse() throws Exception {
		File source = made("D:\\work\\creditreport\\PDF\\dataSource\\");
		source.mkdir();
		copy("/sample-report.pdf", source, "p.pdf");
		Files.write(new File(source, "q.pdf").toPath(), "not a report".getBytes());
		File sorted = made("D:\\work\\creditreport\\PDF\\debtPaid\\p.pdf");

		new TestFindDebtAndPaid().run();

		// p.pdf, which has debt and guarantor records, appears in debtPaid; q.pdf does not parse
		// and stays in the source folder.
		assertTrue(sorted.exists());
		assertTrue(new File(source, "q.pdf").exists());
	}
}
