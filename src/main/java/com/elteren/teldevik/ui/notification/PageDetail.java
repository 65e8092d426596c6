/*
 * Holds paging figures as Integer objects, so an unset value is null rather than 0.
 */
package com.elteren.teldevik.ui.notification;

public class PageDetail {
    public Integer AllPages;
    public Integer Current;
    public Integer End;
    public Integer Pages;
    public Integer Rows;
    public Integer Start;
}
