package com.dratero.bleak_house_sqebooksq;

/**
 * One page or chapter entry: the title shown for it, its page number kept as a string, and the
 * title that the chapter index hands to the reader.
 */
public class DataModel {

    String title;
    String pageNo;
    String titleNav;

    public DataModel(String title, String pageNo, String titleNav) {
        this.title = title;
        this.pageNo = pageNo;
        this.titleNav = titleNav;
    }

    public String getTitle() {
        return title;
    }

    public String getPageNo() {
        return pageNo;
    }

    public String getTitleNav() {
        return titleNav;
    }
}
