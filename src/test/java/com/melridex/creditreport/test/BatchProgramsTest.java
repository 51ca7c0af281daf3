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

import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BatchProgramsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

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
		File book = tmp.newFile("features.xlsx");
		XSSFWorkbook wb = new XSSFWorkbook();
		XSSFRow header = wb.createSheet("sheet1").createRow(3);
		header.createCell(0).setCellValue("name");
		header.createCell(1).setCellValue("total credit limit of card");
		header.createCell(2).setCellValue("number of card");
		FileOutputStream os = new FileOutputStream(book);
		wb.write(os);
		os.close();

		TestReport.getSingleReport(pdf.getPath(), book.getPath());

		FileInputStream is = new FileInputStream(book);
		XSSFRow row = new XSSFWorkbook(is).getSheetAt(0).getRow(4);
		is.close();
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
		assertTrue(file.exists());
	}
}
