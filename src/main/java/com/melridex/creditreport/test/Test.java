/*
 * Moves one fixed PDF from D:\t1 to D:\t2 under the same name by printing and running a Windows
 * "cmd /c move" command.
 */
package com.melridex.creditreport.test;

import java.io.File;
import java.io.IOException;

public class Test {
	
	public static void main(String[] args) {
		Runtime runtime = Runtime.getRuntime();
        try
        {
            File pdfFile = new File("D:\\t1\\1340410_\uf026263\uf026302\uf026316\uf026254\uf026237@_110101190001010000.pdf");
            String des = "D:\\t2\\"+ pdfFile.getName();
            System.out.println(pdfFile.getAbsolutePath());
            System.out.println(des);
            String cmd = String.format("cmd /c move \"%s\" \"%s\"",pdfFile.getAbsolutePath(),des);
            System.out.println(cmd);
            // exec starts the process and returns without waiting, so whether the move succeeded
            // is not known here.
            runtime.exec(cmd);
        }
        catch (IOException ioException){
        	ioException.printStackTrace();
        }
	}
}
