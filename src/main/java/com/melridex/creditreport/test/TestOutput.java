/*
 * Parses up to reportsNum entries of a folder as HTML credit reports and writes each parsed
 * person's structured report to a txt file in outDir. The source then moves to tempDir, or to
 * failTempDir when no person was parsed.
 */
package com.melridex.creditreport.test;

import com.melridex.creditreport.CreditReport;

import java.io.File;
import java.io.FileNotFoundException;

public class TestOutput {

	/**分析大量文件
	 *
	 */
	public void writeMutiParsingResultToTxt(String dir,String outDir,String failTempDir,String tempDir,int reportsNum){
		try {
			File rootDir = new File(dir);
			int totalNum = 0;
			int num = 1;
			if (rootDir.exists() && rootDir.isDirectory()){
				File[] files = rootDir.listFiles();
				int n = reportsNum;
				for(File file: files) {
					// n is tested before it drops, so reportsNum 0 reads nothing and a negative
					// value sets no practical cap; dotfiles count too.
					if(n-- == 0)
					{
						break;
					}
					if(file.getName().startsWith(".")) {
						continue;
					}
					totalNum++;
					String t = file.getAbsolutePath();
					CreditReport cr= null;
					// A file that cannot be opened, such as a folder, is reported and left in place.
					try {
						cr = new CreditReport(t,"HTML");
					} catch (FileNotFoundException e) {
						e.printStackTrace();
						continue;
					}
					if(null == cr.person) {
						System.out.println("=================================================="
								+file.getName());
						TestUtils.moveFileToTempDir(file, failTempDir);
					}else {
						// Case-sensitive: a.HTML keeps its name. outDir needs a trailing separator
						// because the name is appended directly.
						String outputFileName = file.getName().replace(".html", ".txt");
						cr.person.printStructReportToFile(outDir+outputFileName);
						System.out.println(num+":"+file.getName());
						num++;
						TestUtils.moveFileToTempDir(file, tempDir);
					}
					
				}
			}
			System.out.println("totalNum:"+totalNum);
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
}
