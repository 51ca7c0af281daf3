/*
 * For each PDF in pdf2, writes a GBK text file in result2 with one block per listed feature id:
 * the id, what CalculateFeature.features.get returns for it, and the value from getOneResultByID.
 * Each block is "id,\tentry,\tvalue" plus a blank line, with CRLF endings. After its file is
 * written, a PDF with any debt or guarantor-paid record moves to dap2 and the others to
 * D:\tempPDF2. main calls run directly, so all of this runs on the calling thread.
 */
package com.melridex.creditreport.test;

import com.melridex.creditreport.CalculateFeature;
import com.melridex.creditreport.CreditReport;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

public class TestFeatures extends Thread{
	
	/**
	 * Order and repeats are kept: IC0200ALL and CS0007CRD are each added three times, so each
	 * fills three blocks.
	 */
	private static List<String> features = new ArrayList<String>();
	static{
		features.add("CS0016DC");
		features.add("CS0017PG");
		features.add("IC0024ALL");
		features.add("CS0008MG");
		features.add("CS0009LN");
		features.add("CS0007CRD");
		features.add("IC0075ALL");
		features.add("IC0198CRD");
		features.add("IC0199CRD");
		features.add("CS0004CRD");
		features.add("EQ0011ALL");
		features.add("IC0033ALL");
		features.add("IC0200ALL");
		
		features.add("IC2001CRD");
		features.add("IC0200ALL");
		features.add("EQ0011ALL");
		features.add("IC0033ALL");
		
		
		features.add("IC0170CRD");
		features.add("IC0200ALL");
		features.add("CS0007CRD");
		features.add("IC0198CRD");
		features.add("CS0007CRD");
	}

	@Override
	public void run() {
		String source = "D:\\tempPDF2\\";
		String dest = "D:\\work\\开发\\征信报告\\pdf2\\";
		String result = "D:\\work\\开发\\征信报告\\result2\\";
		String debtAndPaid = "D:\\work\\开发\\征信报告\\dap2\\";
		
		File dir = new File(dest);
		File[] files = dir.listFiles();
		if(files != null) {
			for(File f:files) {
				
				// replaceAll changes every "pdf" and is case-sensitive: a_pdf.pdf becomes
				// a_txt.txt, while A.PDF keeps its name.
				String outputFileName =f.getName().replaceAll("pdf", "txt");
				String outputFilePath = result+outputFileName;
				File file = new File(outputFilePath);
				if (!file.exists()) {
					try {
						file.createNewFile();
					} catch (IOException e) {
						// If an output file cannot be created, the error is printed, the whole run
						// stops and later files are left in place.
						e.printStackTrace();
						return;
					}
				}
				FileOutputStream out = null;
				OutputStreamWriter osw = null;
				BufferedWriter bw = null;
				StringBuilder strBuilder = new StringBuilder();
				strBuilder.append(f.getName());
				strBuilder.append("\r\n");
				strBuilder.append("\r\n");
				String name = f.getAbsolutePath();
				System.out.println(name);	
				System.out.println(name);
				
				try {
					// Opening truncates any existing result, so a report that fails to parse
					// leaves an empty txt file and stays in pdf2.
					out = new FileOutputStream(file);
					osw = new OutputStreamWriter(out, "GBK");
					bw = new BufferedWriter(osw);
					CreditReport report = new CreditReport(name,"PDF");
					CalculateFeature cal = new CalculateFeature(report.person);
					for(String str:features) {
						strBuilder.append(str);
						strBuilder.append(",");
						strBuilder.append("\t");
						strBuilder.append(CalculateFeature.features.get(str));
						strBuilder.append(",");
						strBuilder.append("\t");
						strBuilder.append(cal.getOneResultByID(str));
						strBuilder.append("\r\n");
						strBuilder.append("\r\n");
					}
					bw.write(strBuilder.toString());
					bw.flush();			
					bw.close();
					osw.close();
					out.close();
					if(report.person.getDebtRecord().size()+report.person.getPaidByGurantorRecordList().size()>0){
						// If renameTo fails, the PDF stays in pdf2 and is processed again on the
						// next run.
						f.renameTo(new File(debtAndPaid+f.getName()));
					}else{
						f.renameTo(new File(source+f.getName()));
					}
			
				} catch (RuntimeException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					// Closes the file also when parsing or a feature throws.
					try {
						if (out != null) out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	public static void main(String[] args){
		TestFeatures thread = new TestFeatures();
		thread.run();
	}
}
