package com.melridex.creditreport.test;

public class ThreadParseTest extends Thread{

	@Override
	public void run() {
		TestOutput out = new TestOutput();
		String base = "D:\\work\\creditreport\\";
		String dataSource = base+"dataSource\\";
		String dataResult = base+"parseResult\\";
		// These two have no trailing separator because moveFileToTempDir joins the folder and the
		// name itself. dataResult needs one because the output name is appended directly.
		String dataDest = base+"dataDest";
		String dataFail = base+"dataFail";
		
		int reportsNum = 100;//每个线程处理的文件数目
		out.writeMutiParsingResultToTxt(dataSource,dataResult,dataFail,dataDest,reportsNum);
	}
	
	public static void main(String[] args){
		ThreadParseTest thread = new ThreadParseTest();
		thread.run();
	}
}
