/*
 * Holds what ProcessFile.processFile extracts from one report; the parser writes straight into
 * these public fields.
 */
package com.melridex.creditreport;

import java.util.ArrayList;
import java.util.List;

public class ProcessResult {
	public List<String> cardList = new ArrayList<String>();
	public List<String> mortgageList = new ArrayList<String>();
	public List<String> loansList = new ArrayList<String>();
	public List<String> debtList = new ArrayList<String>();
	public List<String> paidList = new ArrayList<String>();
	public List<String> guarantList = new ArrayList<String>();
	/**
	 * peqList receives query records whose operation starts with 本人, and enqueryList receives the
	 * rest.
	 */
	public List<String> peqList = new ArrayList<String>();
	public List<String> enqueryList = new ArrayList<String>();
	/**
	 * Lists start empty and are only appended to, so parsing twice into one instance accumulates
	 * records.
	 */
	public List<String> publicList = new ArrayList<String>();
	
	public String personData = null;
	public String reportData = null;
	public String gurantorNum = null;
	/**
	 * Stays null until processFile sets it; preProcess returns its status instead of storing it
	 * here.
	 */
	public ParseStatus status = null;
	
	@Override
	public String toString() {
		return "ProcessResult [cardList=" + cardList + ", mortgageList="
				+ mortgageList + ", loansList=" + loansList + ", debtList="
				+ debtList + ", paidList=" + paidList + ", guarantList="
				+ guarantList + ", peqList=" + peqList + ", enqueryList="
				+ enqueryList + ", publicList=" + publicList + ", personData="
				+ personData + ", reportData=" + reportData + ", gurantorNum="
				+ gurantorNum + ", status=" + status + "]";
	};
	
	
}
