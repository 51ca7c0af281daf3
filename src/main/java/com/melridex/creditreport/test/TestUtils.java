/*
 * Moves or copies a file into a folder under the same name, replacing any file already there. A
 * null file is ignored. An IOException, such as for a missing folder, is printed and leaves the
 * source where it was.
 */
package com.melridex.creditreport.test;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class TestUtils {
	
	public static Runtime runtime = Runtime.getRuntime();
	
	public static void moveFileToTempDir(File file, String tempDir){
		if(null == file) {
			return;
		}
		try {
	        File des = new File(tempDir, file.getName());
	        Files.move(file.getAbsoluteFile().toPath(), des.toPath(), StandardCopyOption.REPLACE_EXISTING);
	        
	    }
	    catch (IOException ioException){
	    	ioException.printStackTrace();
	    }
	}

	

	public static void copyFileToTempDir(File file, String tempDir){
		if(null == file) {
			return;
		}
		try {
	        File des = new File(tempDir, file.getName());
	        Files.copy(file.getAbsoluteFile().toPath(), des.toPath(), StandardCopyOption.REPLACE_EXISTING);
	    }
	    catch (IOException ioException){
	    	ioException.printStackTrace();
	    }
	}

	public static void main(String[] args) {



	}

}
