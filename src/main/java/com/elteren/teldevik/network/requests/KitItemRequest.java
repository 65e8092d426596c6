/*
 * Request body holding an item code and a group code, both set by its only constructor.
 */
package com.elteren.teldevik.network.requests;

public class KitItemRequest {


    public KitItemRequest(String itemCode, String groupCode) {
        this.ItemCode = itemCode;
        this.GroupCode = groupCode;
    }

    public String ItemCode;
    public String GroupCode;

}
