/*
 * Wraps the Parse step. Each loading constructor passes a file, path or stream and the format
 * label to parseFile, stores the PersonalCreditReport in person, then copies the extracted text
 * from the same parser. Any parse failure is printed and leaves person null, so callers must check
 * it. preParse runs preParseFile and turns any exception into UNKOWN_ERROR.
 */
package com.melridex.creditreport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class CreditReport
{
	/**
	 * One parser per report; getReportText is read from it after parsing, so it must be the same
	 * instance.
	 */
	private Parse parse = new Parse();
	private String reportText;
    public PersonalCreditReport person;
    
	/**
	 * The stream opened here is closed in finally whether parsing succeeds or not; only a missing
	 * file escapes as FileNotFoundException.
	 */
	public CreditReport (File file, String input) throws FileNotFoundException
	{
		FileInputStream is = new FileInputStream(file);
		
		try {
			person = parse.parseFile(is, input);
		} catch (Exception e) {
			e.printStackTrace();
			person = null;
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		reportText = parse.getReportText();
	}
	
	/**
	 * The caller keeps ownership of the stream; this constructor does not close it.
	 */
	public CreditReport (InputStream stream, String input)
	{
		 
		try {
			person = parse.parseFile(stream, input);
		} catch (Exception e) {
			e.printStackTrace();
			person = null;
		}
		
		reportText = parse.getReportText();
	}
	
	public CreditReport(String path, String input) throws FileNotFoundException
	{
		File file = new File(path);
		FileInputStream is = new FileInputStream(file);
		
		try {
			person = parse.parseFile(is, input);
		} catch (Exception e) {
			e.printStackTrace();
			person = null;
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		reportText = parse.getReportText();
	}
	
	/**
	 * Creates an empty wrapper with person and reportText null, enough for calling preParse.
	 */
	public CreditReport () {
		
	}
  
	public ParseStatus preParse (InputStream file, String suffix)
	{
		ParseStatus status;
		
		try {
			status = parse.preParseFile(file, suffix);
		} catch (Exception e) {
			e.printStackTrace();
			return ParseStatus.UNKOWN_ERROR;
		}
		
		return status;
	}

	public String getReportText() {
		return reportText;
	}

	public void setReportText(String reportText) {
		this.reportText = reportText;
	}
	/**
	 * Demo run: parses the same PDF twice, prints all features and the CS0004CRD feature, then
	 * passes the card list to cardRecordDuplicated.
	 */
	public static void main(String[] args)
	{
		String path = "D:\\work\\creditreport\\pdf\\dataSource\\";	
		String path1 = "D:\\work\\creditreport\\pdf\\dataDest\\";	
		String name = "0000000_sample_000000000000000000.pdf";
		String html = "D:\\work\\creditreport\\HTML\\dataDest\\10b16c2d-f2a3-413b-8413-ffb8837fa1d429c949c4-ef65-4358-bee8-778f9e8e4d32.html"; 
		
		CalculateFeature cal = null;
		List<CreditCardRecord> list = null;
		try
		{
			cal = new CalculateFeature(new CreditReport(path1 + name, "PDF").person);
			list = new CreditReport(path1+name, "PDF").person.getCreditRecordList();
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
			return;
		}
		
		System.out.println(cal.getResultByID().toString());
		System.out.println(cal.getOneResultByID("CS0004CRD"));
		
		CalculateFeature.cardRecordDuplicated(list);
		System.out.println(list);
	}
	
}
