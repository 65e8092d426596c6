package com.elteren.teldevik.network.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.elteren.teldevik.network.BaseResponse;
import com.elteren.teldevik.ui.account.invoices.Modal.PageDetail;

import java.util.List;

/**
 * Result body that itself extends BaseResponse, so it also carries the base response fields. It
 * holds paging header, filters and the item list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class FrequentlyOrderItemsResult extends BaseResponse{

    public PageDetail PageHeader;
    public  List<CategoryFilter> CategoryFilters;
    public List<FrequentlyOrderedItem> FrequentlyOrderedItems;
}
