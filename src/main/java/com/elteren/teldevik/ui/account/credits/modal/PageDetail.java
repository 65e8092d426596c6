/*
 * Paging counts for credit history; boxed so absent values stay null.
 */
package com.elteren.teldevik.ui.account.credits.modal;

public class PageDetail {
    public Integer Rows;
    public Integer Start;
    public Integer End;
    public Integer AllPages;
    public Integer Current;
    public Integer Pages;
}
