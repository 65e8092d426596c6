/*
 * Public-field holder for a record count, a result string and a message.
 */
package com.elteren.teldevik.model;

public class ViewPdf {

    public int RecordCount;
    public String Result;
    public String Message;
}
