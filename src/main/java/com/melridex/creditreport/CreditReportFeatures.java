/*
 * Turns a report given as bytes, file, path or stream into a feature map. Each route ends in
 * getFeaturesByInputStream, which picks PDF or HTML parsing from fileType, builds a CreditReport
 * and returns CalculateFeature's results keyed by ID.
 */
package com.melridex.creditreport;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class CreditReportFeatures {
	
	private final static String pdf = "PDF";
	private final static String html = "HTML";
	
	public static Map<String, Object> getFeaturesByBytes(byte[] input, String fileType) {
		InputStream is = new ByteArrayInputStream(input);
		return getFeaturesByInputStream(is, fileType);
	}
	
	/**
	 * The stream is closed in finally even when parsing throws.
	 */
	public static Map<String, Object> getFeaturesByFile(File file, String fileType) throws FileNotFoundException {
		InputStream is = new FileInputStream(file);
		try {
			return getFeaturesByInputStream(is, fileType);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static Map<String, Object> getFeaturesByPath(String path, String fileType) throws FileNotFoundException {
		return getFeaturesByFile(new File(path), fileType);
	}
	
	public static Map<String, Object> getFeaturesByInputStream(InputStream is, String fileType){
		CreditReport cr = null;
		// fileType is matched case-insensitively: exactly pdf, or anything starting with htm such
		// as html or HTM; null or any other value throws a RuntimeException.
		if(fileType == null) throw new RuntimeException("文件扩展名错误");
		if(fileType.toLowerCase().equals("pdf")) {
			cr = new CreditReport(is, pdf);
		}
		else if(fileType.toLowerCase().startsWith("htm")) {
			cr = new CreditReport(is, html);
		}
		else {
			throw new RuntimeException("文件扩展名错误");
		}
		CalculateFeature cal = new CalculateFeature(cr.person);
		return cal.getResultByID();
	}
}
