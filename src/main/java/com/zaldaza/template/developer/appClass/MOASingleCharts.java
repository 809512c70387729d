/*
 * A serializable pair holding a chart's title and the HTML text that renders it.
 */
package com.zaldaza.template.developer.appClass;

import java.io.Serializable;

/**
 * One chart of a report: its title and the HTML page that draws it.
 */
public class MOASingleCharts implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;

    private String html;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }
}
