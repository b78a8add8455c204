package com.android.orderlier.entity;

/**
 * Paging data of a list answer; all values are kept as text.
 */
public class Page {
	private String currentPage;
	private String pageCount;
	private String allRecordCount;

	public String getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(String currentPage) {
		this.currentPage = currentPage;
	}

	public String getPageCount() {
		return pageCount;
	}

	public void setPageCount(String pageCount) {
		this.pageCount = pageCount;
	}

	public String getAllRecordCount() {
		return allRecordCount;
	}

}
