/*
 * Pairs the credit-history rows with their paging details from the response.
 */
package com.elteren.teldevik.ui.account.credits.modal;

import java.util.List;

public class Result_ {
    public List<CreditHistory> CreditHistory;
    public List<PageDetail> PageDetail;
}
