/*
 * Sorts credit-report PDFs in dataSource by parsing each one. A report whose person has at least
 * one debt record or guarantor-paid record moves to debtPaid, and any other parsed report moves to
 * dataDest. main runs the same pass 29 times in a row on the main thread, and each pass lists
 * dataSource afresh.
 */
package com.melridex.creditreport.test;

import com.melridex.creditreport.CreditReport;

import java.io.File;
import java.io.FileNotFoundException;

public class TestFindDebtAndPaid extends Thread{



	@Override
	public void run() {
		// source names the dataDest folder that parsed files move to, and dest names the
		// dataSource folder they are read from.
		String source = "D:\\work\\creditreport\\PDF\\dataDest\\";
		String dest = "D:\\work\\creditreport\\PDF\\dataSource\\";
		String debtAndPaid = "D:\\work\\creditreport\\PDF\\debtPaid\\";
		
		File dir = new File(dest);
		// dataSource must exist as a directory; otherwise listFiles returns null and the loop
		// throws NullPointerException.
		File[] files = dir.listFiles();
		for(File file:files){
			System.out.println(file.getName());
			CreditReport report = null;
			try {
				// Only FileNotFoundException is caught; any other exception from parsing ends this
				// pass and the rest of main.
				report = new CreditReport(file.getAbsolutePath(),"PDF");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			// A file that could not be opened or parsed is skipped. It stays in dataSource and is
			// read again by the next run.
			if(null == report || null == report.person) {
				continue;
			}
			// Example: no debt records and one guarantor-paid record give 0 + 1 > 0, so the file
			// goes to debtPaid.
			if(report.person.getDebtRecord().size()+report.person.getPaidByGurantorRecordList().size()>0){
				file.renameTo(new File(debtAndPaid+file.getName()));
			}
			else{
				file.renameTo(new File(source+file.getName()));
			}
		
		}
	}
	
	/**
	 * After the first pass, only files that were skipped or failed to rename remain, so later
	 * passes retry just those.
	 */
	public static void main(String[] args){
		TestFindDebtAndPaid finder11 = new TestFindDebtAndPaid();
		finder11.run();
		
		TestFindDebtAndPaid finder12 = new TestFindDebtAndPaid();
		finder12.run();
		
		TestFindDebtAndPaid finder13 = new TestFindDebtAndPaid();
		finder13.run();
		
		TestFindDebtAndPaid finder14 = new TestFindDebtAndPaid();
		finder14.run();
		
		TestFindDebtAndPaid finder15 = new TestFindDebtAndPaid();
		finder15.run();
		
		TestFindDebtAndPaid finder16 = new TestFindDebtAndPaid();
		finder16.run();
		
		TestFindDebtAndPaid finder17 = new TestFindDebtAndPaid();
		finder17.run();
		
		TestFindDebtAndPaid finder18 = new TestFindDebtAndPaid();
		finder18.run();
		
		TestFindDebtAndPaid finder19 = new TestFindDebtAndPaid();
		finder19.run();
		
		TestFindDebtAndPaid finder10 = new TestFindDebtAndPaid();
		finder10.run();
		
		TestFindDebtAndPaid finder21 = new TestFindDebtAndPaid();
		finder21.run();
		
		TestFindDebtAndPaid finder31 = new TestFindDebtAndPaid();
		finder31.run();
		
		TestFindDebtAndPaid finder41 = new TestFindDebtAndPaid();
		finder41.run();
		
		TestFindDebtAndPaid finder51 = new TestFindDebtAndPaid();
		finder51.run();
		
		TestFindDebtAndPaid finder1 = new TestFindDebtAndPaid();
		finder1.run();
		
		TestFindDebtAndPaid finder00 = new TestFindDebtAndPaid();
		finder00.run();
		
		TestFindDebtAndPaid finder02 = new TestFindDebtAndPaid();
		finder02.run();
		
		TestFindDebtAndPaid finder03 = new TestFindDebtAndPaid();
		finder03.run();
		
		TestFindDebtAndPaid finder04 = new TestFindDebtAndPaid();
		finder04.run();
		
		TestFindDebtAndPaid finder05 = new TestFindDebtAndPaid();
		finder05.run();
		
		TestFindDebtAndPaid finder06 = new TestFindDebtAndPaid();
		finder06.run();
		
		TestFindDebtAndPaid finder07 = new TestFindDebtAndPaid();
		finder07.run();
		
		TestFindDebtAndPaid finder08 = new TestFindDebtAndPaid();
		finder08.run();
		
		TestFindDebtAndPaid finder09 = new TestFindDebtAndPaid();
		finder09.run();
		
		TestFindDebtAndPaid finder20 = new TestFindDebtAndPaid();
		finder20.run();
		
		TestFindDebtAndPaid finder30 = new TestFindDebtAndPaid();
		finder30.run();
		
		TestFindDebtAndPaid finder40 = new TestFindDebtAndPaid();
		finder40.run();
		
		TestFindDebtAndPaid finder50 = new TestFindDebtAndPaid();
		finder50.run();
		
		TestFindDebtAndPaid finder0 = new TestFindDebtAndPaid();
		finder0.run();
	}
}
