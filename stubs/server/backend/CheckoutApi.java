package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Locale;

import static backend.BackendStandIn.*;
import static backend.LegacyApi.C;
import static backend.LegacyApi.P;
import static backend.Store.*;

/**
 * Stands in for the checkout calls the legacy handlers lack: applying a coupon to the cart
 * (PaymentService payment/applycouponv2, checked against the seed's coupons: unknown, expired or
 * under the minimum order are refused) and the delivery estimate of the cart for an address and
 * shipping option (CartService cart/etasummaryv2: the next working day for delivery, today for
 * pick up; back-ordered lines get their own message).
 */
final class CheckoutApi {
    private CheckoutApi() {
    }

    static void register(BackendStandIn b) {
        b.on("PUT", P + "applycouponv2", r -> {
            String code = r.q("CouponCode", "").trim();
            double total = r.qd("CartTotal", cartSubTotal(r.ent));
            ObjectNode c = find(b.db.withArray("coupons"), "CouponCode", code.toUpperCase(Locale.ROOT));
            String error = c == null ? "This coupon code is not valid."
                    : c.path("Expired").asBoolean() ? "This coupon has expired."
                    : total < c.path("MinimumOrderAmount").asDouble() ? "Spend " + currency(r.ent) + " " + c.path("MinimumOrderAmount").asInt() + " or more to use this coupon."
                    : null;
            if (error != null) return o("Result", o("IsValid", false, "CouponCode", code, "ErrorMessage", error), "Message", error, "RecordCount", 0);
            boolean percent = c.path("DiscountType").asText().equalsIgnoreCase("Percent");
            double value = c.path("CouponValue").asDouble();
            double discount = money(percent ? total * value / 100 : Math.min(value, total));
            return o("Result", o("IsValid", true, "CouponCode", c.path("CouponCode").asText(), "CouponType", c.path("CouponType").asText("Order"),
                    "CouponValue", String.valueOf(c.path("CouponValue").asText()), "CouponDescription", c.path("CouponDescription").asText(),
                    "IsFreeShipping", c.path("IsFreeShipping").asBoolean(), "DiscountType", c.path("DiscountType").asText(),
                    "ProductTotalDiscount", discount, "MinimumOrderAmount", c.path("MinimumOrderAmount").asInt(), "DiscountItems", M.createArrayNode(),
                    "ErrorMessage", ""), "Message", "", "RecordCount", 1);
        });
        b.on("GET", C + "etasummaryv2", r -> {
            boolean pickUp = r.q("ShippingMethodCode", "").equalsIgnoreCase("PICKUP");
            LocalDate date = pickUp ? LocalDate.now() : nextWorkingDay(LocalDate.now());
            int backOrdered = 0;
            for (JsonNode c : r.ent.withArray("cartItems")) if (c.path("Quantity").asInt() > stock(product(c.path("ItemCode").asText()))) backOrdered++;
            String main = (pickUp ? "Ready for pick up " : "Delivered by ") + date;
            ObjectNode eta = o("MainMessage", main, "DateMin", date.toString(), "ItemETA", M.createArrayNode());
            ObjectNode result = o("AltWhsMessage", "", "BackOrderMessage", backOrdered == 0 ? "" : backOrdered + " item(s) on back order",
                    "InStockMessage", main, "DefaultETA", eta, "PartialETA", eta.deepCopy());
            return o("Result", result, "message", "", "recordCount", 1);
        });
    }

    private static LocalDate nextWorkingDay(LocalDate from) {
        LocalDate d = from.plusDays(1);
        while (d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY) d = d.plusDays(1);
        return d;
    }
}
