/*
 * Extracts the text of a PDF credit report with PDFBox once, at construction. Each processPDF or
 * preProcess call passes that text to a new ProcessFile.
 */
package com.melridex.creditreport;

import java.io.IOException;
import java.io.InputStream;

import org.apache.pdfbox.pdfparser.PDFParser;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.util.PDFTextStripper;

public class ProcessPDF {

	private String result = null;

	private static String readText(InputStream file, String charsetName)
			throws Exception {
		String text = "";
		// Parsing runs before the try, so a parse failure propagates without reaching the finally
		// block. Once the document is obtained it is closed in finally whether or not text
		// extraction fails, and a failure while closing is only printed.
		PDFParser parser = new PDFParser(file);
		parser.parse();
		PDDocument document = null;
		try {
			document = parser.getPDDocument();
			PDFTextStripper stripper = new PDFTextStripper();
			text = stripper.getText(document);
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (document != null) {
				try {
					document.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return text;
	}

	public ProcessPDF(InputStream file) throws Exception {
		result = ProcessPDF.readText(file, "GBK");
	}

	/**
	 * 处理符合格式的文件
	 * @throws Exception
	 */
	public void processPDF(ProcessResult input) throws Exception {
		ProcessFile pf = new ProcessFile(result);
		pf.processFile(input);
	}
	
	/**
	 * PreProcess
	 * @throws Exception 
	 */
	public ParseStatus preProcess() throws Exception {
		ProcessFile pf = new ProcessFile(result);
		return pf.preProcess();
	}
	
	public String getResult() {
		return result;
	}

}
