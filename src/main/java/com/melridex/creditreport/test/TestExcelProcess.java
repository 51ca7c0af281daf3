/*
 * Turns parsed credit reports into feature tables laid out by an Excel header row.
 * getFeatureColumn reads the header names from the fourth row of the first sheet. The writers look
 * up each name from index 1 on in the map from CalculateFeature.getResultByString, so header order
 * sets output column order, and column 0 holds the file name or userInfo. writeFeaturesToExcel
 * appends one row to the workbook itself, and writeMutiFileFeaturesToExcel writes one GBK CSV line
 * per report in a folder.
 */
package com.melridex.creditreport.test;

import com.melridex.creditreport.CalculateFeature;
import com.melridex.creditreport.CreditReport;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class TestExcelProcess {

	/**
	 * Writes each string into column 0 of its own row, in list order, and saves the sheet to
	 * D:\workbook.xlsx, replacing that file; for ["a","b"], A1 holds a and A2 holds b.
	 */
	public void testWriteExcel(List<String> list){
		XSSFWorkbook wb = new XSSFWorkbook();
        XSSFSheet sheet = wb.createSheet("sheet1");
        int i = 0;
        for(String str: list) {
        	XSSFRow row = sheet.createRow(i++);
        	XSSFCell cell = row.createCell(0);
        	cell.setCellValue(str);
        }

        FileOutputStream os;
		try {
			os = new FileOutputStream("D:\\workbook.xlsx");
			wb.write(os);
	        os.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
        
	}
	/**获取Excel中的特征列表
	 */
	public List<String> getFeatureColumn(String path) {
		Cell cell;
		List<String> list = new ArrayList<String>();
		try {
			
			FileInputStream fis = new FileInputStream(path);
			XSSFWorkbook xssfWorkbook = new XSSFWorkbook(fis);

			for (int numSheet = 0; numSheet < xssfWorkbook.getNumberOfSheets(); numSheet++) {
				XSSFSheet xssfSheet = xssfWorkbook.getSheetAt(numSheet);
				
				if (null == xssfSheet) {
					continue;
				}
				
				
				XSSFRow xssfRow = xssfSheet.getRow(3);
				// cellIterator skips undefined cells, so list positions match column indexes only
				// when the header row has no gaps; the writers rely on that match.
				Iterator<Cell> it = xssfRow.cellIterator();
		        while (it.hasNext()) {
		            cell = it.next();
		            // A missing row or a non-text cell throws. The catch then prints it and returns
		            // the names collected so far, so the list may be partial or empty.
		            String value = cell.getStringCellValue();
		             list.add(value);
		        }
		        break; //main sheet
			}
			fis.close();
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return list;
	}
	
	/**
	 * Appends one row after the last used row of the first sheet: userInfo in column 0, then each
	 * feature's value under its header column. Returns the new 0-based row index, or -1 if the
	 * row is not saved.
	 */
	public int writeFeaturesToExcel(String path, CreditReport cr, List<String> featureColumn, String userInfo){
		int newRow = -1;
		try {
			CalculateFeature cf = new CalculateFeature(cr.person);
			Map<String,Object> map = cf.getResultByString();
			FileInputStream fis = new FileInputStream(path);
			XSSFWorkbook xssfWorkbook = new XSSFWorkbook(fis);
			for (int numSheet = 0; numSheet < xssfWorkbook.getNumberOfSheets(); numSheet++) {
				XSSFSheet xssfSheet = xssfWorkbook.getSheetAt(numSheet);
				
				if (null == xssfSheet) {
					continue;
				}
				// getLastRowNum is the 0-based index of the last row, so with the header at 3 and
				// rows 4 and 5 filled, the new row is 6.
				newRow = xssfSheet.getLastRowNum()+1;
				XSSFRow xssfRow = xssfSheet.createRow(newRow);
				XSSFCell cell = xssfRow.createCell(0);
				cell.setCellValue(userInfo);
				// Starts at 1 because column 0 holds userInfo, so the header's own column-0 name
				// is never looked up. A cell is created even for a missing feature and stays
				// blank.
				for(int i=1; i<featureColumn.size();i++) {
					cell = xssfRow.createCell(i); 
					
					String feature = featureColumn.get(i);
					
					if(map.containsKey(feature)) {
						// String.valueOf turns a null value stored under the key into the text
						// null.
						cell.setCellValue(String.valueOf(map.get(feature)));
					}						
				}
				break;
			}
			// The workbook was already loaded from fis, so the same file can be truncated here and
			// written whole.
			FileOutputStream fos = new FileOutputStream(path);
			fos.flush();
			xssfWorkbook.write(fos);
			fis.close();
			fos.close();
			return newRow;
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return -1;
	}

    

    
	/**分析大量文件
	 *
	 */
	public void parseMutiFile(String dir){
		// Only sorts reports by whether they parse. A FileNotFoundException or a null person sends
		// the file to D:\tempPDFFail, and every other file goes to D:\tempPDF. Other exceptions
		// from the constructor are not caught and end the scan.
		File rootDir = new File(dir);
		int num = 1;
		int totalNum = 0;
		String tempDir = "D:\\tempPDF";
		String failTempDir = "D:\\tempPDFFail";
		if (rootDir.exists() && rootDir.isDirectory()){
			File[] files = rootDir.listFiles();
			for(File file: files) {

				if(file.getName().startsWith(".")) {
					continue;
				}
				totalNum++;
				CreditReport cr = null;
				try {
					cr = new CreditReport(file.getAbsolutePath(),"PDF");
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				if(null == cr || null == cr.person) {
					
					System.out.println("=================================================="
							+file.getName());
					TestUtils.moveFileToTempDir(file, failTempDir);
				}else {
					System.out.println(num+":"+file.getName());
					num++;
					TestUtils.moveFileToTempDir(file, tempDir);
				}
				
			}
		}
	}
	
	/**将目录中各报告的特征写入CSV文件
	 * @param dir
	 */
	public void writeMutiFileFeaturesToExcel(String excelPath,String dir) {
		// If the header cannot be read, the list is empty and each CSV line holds only the file
		// name: "f.pdf," loses its trailing comma and becomes "f.pdf".
		List<String> featureColumn = getFeatureColumn(excelPath);
		
		try {	
			// The workbook is loaded here and written back to excelPath at the end, with no cells
			// changed.
			FileInputStream fis = new FileInputStream(excelPath);	
			XSSFWorkbook xssfWorkbook = new XSSFWorkbook(fis);

			int totalNum = 0;
			FileOutputStream out = new FileOutputStream("D:\\work\\开发\\征信报告\\征信报告Feature计算结果_0618.csv");
			OutputStreamWriter osw = new OutputStreamWriter(out, "GBK");
			BufferedWriter bw = new BufferedWriter(osw);
			// The break at the bottom makes this loop run once, for the first sheet; the folder is
			// scanned inside it.
			for (int numSheet = 0; numSheet < xssfWorkbook.getNumberOfSheets(); numSheet++) {
				XSSFSheet xssfSheet = xssfWorkbook.getSheetAt(numSheet);
				
				if (null == xssfSheet) {
					continue;
				}
				int newRow = xssfSheet.getLastRowNum()+1;

				
				File rootDir = new File(dir);
				String tempDir = "D:\\tempPDF2";
				String failTempDir = "D:\\tempPDFFail2";
				int num = 1;
				if (rootDir.exists() && rootDir.isDirectory()){
					File[] files = rootDir.listFiles();
							// Caps the scan at 50000 entries. n is tested before it drops, so
							// entries 1 to 50000 pass and the 50001st stops the loop; dotfiles
							// count toward the cap.
							int n = 50000;
							for(File file: files) {

								if(n-- == 0) {
									break;
								}
								if(file.getName().startsWith(".")) {
									continue;
								}
								totalNum++;
								// An entry that throws, such as a folder, is reported and left in place; the batch
								// goes on.
								try {
									CreditReport cr= new CreditReport(file.getAbsolutePath(),"PDF");
									if(null == cr.person) {
										System.out.println("=================================================="
												+file.getName());
										TestUtils.moveFileToTempDir(file, failTempDir);
									}else {
										CalculateFeature cf = new CalculateFeature(cr.person);
										Map<String,Object> map = cf.getResultByString();		
										StringBuffer sb = new StringBuffer();
										// A name holding a comma is quoted, so it stays one field.
										sb.append(file.getName().contains(",") ? "\"" + file.getName() + "\"" : file.getName());	
										sb.append(",");
										// Each header column adds one field even when the map
										// lacks it. With header [id, A, B] and only B = 5, the
										// line builds as "f.pdf,,5," and ends as "f.pdf,,5".
										// Values are not quoted.
										for(int i=1; i<featureColumn.size();i++) {
											
											String feature = featureColumn.get(i);
											
											if(map.containsKey(feature)) {
												sb.append(map.get(feature));
											
											}	
											sb.append(",");
										}	
										// Drops the trailing comma left by the loop or by the
										// file-name field.
										sb.deleteCharAt(sb.length()-1);
										bw.write(sb.toString());
										bw.newLine();
										// Flushed at once, so the lines written survive a later failure.
										bw.flush();
										System.out.println(num+":"+file.getName());
										num++;							
										newRow++;
										// Moved only after its line is flushed; reports with a
										// null person go to D:\tempPDFFail2 instead.
										TestUtils.moveFileToTempDir(file, tempDir);	
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
								}
						}
				break;			
			}		
			System.out.println("totalNum:"+totalNum);
			FileOutputStream fos = new FileOutputStream(excelPath);
			fos.flush();
			xssfWorkbook.write(fos);
			fis.close();
			fos.close();
			bw.close();
			osw.close();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
	}

	public static void main(String[] args) {
		String path = "D:\\work\\开发\\征信报告\\征信报告Feature输出.xlsx";
		TestExcelProcess tep = new TestExcelProcess();
		
		
		String excelPath = "D:\\work\\开发\\征信报告\\征信报告Feature输出_11.xlsx";
		String dirPath = "D:\\work\\开发\\征信报告\\pdf2";
		
		tep.writeMutiFileFeaturesToExcel(excelPath, dirPath);
	}

}
