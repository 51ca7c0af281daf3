/*
 * Converts an HTML credit report, read as GBK, into plain text and hands it to ProcessFile. The
 * constructor does the whole conversion once and stores the text. Each processHTML or preProcess
 * call wraps that text in a new ProcessFile, so parsing never changes the stored text.
 */
package com.melridex.creditreport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;

import org.jsoup.Jsoup;
import org.jsoup.examples.HtmlToPlainText;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * @ClassName: ProcessHTML
 * @Description: 解析HTML文档
 */
public class ProcessHTML {

	public ProcessHTML(InputStream file) throws IOException {
		Document doc = Jsoup.parse(getHtml(file), "GBK");
		
		// A break before each span.h1 and span.spanem makes HtmlToPlainText start those spans on
		// their own line, which ProcessFile needs because it matches markers at line start.
		Elements els = doc.select("span.h1");
		for (Element el : els) {
			el.before("<br />");
		}

		Elements spanEmEls = doc.select("span.spanem");
		for (Element el : spanEmEls) {
			el.before("<br />");
		}

		HtmlToPlainText formatter = new HtmlToPlainText();
		result = formatter.getPlainText(doc);
	}

	private String result = null;

    /** 
     * 获取HTML内容 
     *  
     * @param html 
     * @return 
     */  
    private String getHtml(InputStream html) throws IOException {  
        // Blank lines are dropped and the others are joined without separators, so line breaks
        // come only from markup. An IOException is passed on to the caller.
        StringBuffer result = new StringBuffer();  
        try {  
            InputStreamReader isr = new InputStreamReader(html, "GBK");  
            BufferedReader br = new BufferedReader(isr);// 缓冲 

            String temp = null;  
            while ((temp = br.readLine()) != null) {  
            	if (!temp.trim().equals("")) {
            		result.append(temp);  
            	}
            }  
            br.close();  
            isr.close();  
        } catch (MalformedURLException e) {  
            e.printStackTrace();
        } catch (IOException e) {
        	e.printStackTrace();
        	throw e;
        }
        return result.toString();  
    }  
	
	/**
	 * 处理符合格式的文件
	 * @throws Exception
	 */
	public void processHTML(ProcessResult input) throws Exception {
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
