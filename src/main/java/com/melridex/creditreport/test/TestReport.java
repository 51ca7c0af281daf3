/*
 * Appends feature rows for PDF credit reports to an Excel workbook, one row per report with the
 * file name in column 0, using header names read from that same workbook.
 */
package com.melridex.creditreport.test;

import com.melridex.creditreport.CreditReport;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

public class TestReport {

	public static void getReport(String path, String excelPath) throws FileNotFoundException{
		

		TestExcelProcess tep = new TestExcelProcess();
		List<String> featureColumn = tep.getFeatureColumn(excelPath);
		
		File dir = new File(path);
		if (dir.exists() && dir.isDirectory()){
			File[] files = dir.listFiles();
			for(File file: files) {
				// Every entry is read, dotfiles included. The workbook is reopened and rewritten
				// per report, so rows saved before a FileNotFoundException ends the loop stay
				// saved.
				CreditReport cr = new CreditReport(file.getAbsolutePath(),"PDF");
				tep.writeFeaturesToExcel(excelPath, cr, featureColumn, file.getName());
			}
		}
		
		
	}
	
	public static void getSingleReport(String path, String excelPath) throws FileNotFoundException{
		
		CreditReport cr = new CreditReport(path,"PDF");
		TestExcelProcess tep = new TestExcelProcess();
		File file = new File(path);
		List<String> featureColumn = tep.getFeatureColumn(excelPath);
		tep.writeFeaturesToExcel(excelPath, cr, featureColumn, file.getName());
		
	}
	
	/**
	 * Runs only the single-report case.
	 */
	public static void main(String[] args) {
		String path = "D:\\work\\开发\\征信报告\\pdf\\100556_测试用户_110101190001010000.pdf";
		String excelPath = "D:\\work\\开发\\征信报告\\征信报告Feature输出_test_2.xlsx";
		String dirPath = "D:\\work\\开发\\征信报告\\pdf";
		try {
			TestReport.getSingleReport(path, excelPath);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}
}
