/*
 * Plain response holding a record count, a result string and a message.
 */
package com.elteren.teldevik.ui.account.Modal;

public class PojoSuccess__ {
    public int recordCount;
    public String result;
    public String message;
}
