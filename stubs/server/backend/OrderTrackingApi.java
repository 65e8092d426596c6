/*
 * Registers two handlers on the given backend. The GET handler builds a tracking timeline for the
 * order that an invoice code or order code names. The PUT handler moves a Dispatched order to
 * Delivered with the current time, and it accepts Delivered or Received orders without changing
 * them. Each timeline date is the placed time plus a fixed offset: two hours, one day, one day and
 * three hours, or two days. A recorded delivery time replaces the two-day offset.
 */
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import static backend.BackendStandIn.*;
import static backend.LegacyApi.*;
import static backend.Store.*;

/**
 * The backend stand-in's order tracking endpoints (OrderTrackingActivity): an order's timeline,
 * worked out from its status (Processing, Dispatched, Delivered, Received, Cancelled) and the
 * time it was placed, and marking a dispatched order as received. Dates are sent in UTC as
 * "MM/dd/yyyy hh:mm:ss a", blank for steps not reached.
 */
final class OrderTrackingApi {
    private OrderTrackingApi() { }

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm:ss a", Locale.US);

    static void register(BackendStandIn b) {
        b.on("GET", T + "trackingdetailunifiedv2", r -> legacy(tracking(b, tracked(r.ent, r.q("SalesOrderCode"))), ""));
        b.on("PUT", T + "markreceived", r -> {
            ObjectNode o = tracked(r.ent, r.q("SalesOrderCode"));
            String status = o.path("Status").asText();
            if (status.equals("Delivered") || status.equals("Received")) return ok("");
            if (!status.equals("Dispatched")) return no("This order has not left our warehouse yet.");
            o.put("Status", "Delivered").put("DeliveredAt", LocalDateTime.now().withNano(0).toString());
            return ok("Thanks, the order is marked as received.");
        });
    }

    /** The order [code] names: the invoice screens open tracking with the invoice's code, the order screens with the order's. */
    static ObjectNode tracked(ObjectNode ent, String code) {
        ObjectNode i = find(ent.withArray("invoices"), "InvoiceCode", code == null ? "" : code);
        return i != null ? (ObjectNode) i.get("Order") : order(ent, code);
    }

    static ObjectNode tracking(BackendStandIn b, ObjectNode o) {
        String status = o.path("Status").asText(), code = o.path("SalesOrderCode").asText();
        boolean cancelled = o.path("IsCancelled").asBoolean() || status.equals("Cancelled");
        boolean left = !cancelled && !status.equals("Processing");
        boolean delivered = status.equals("Delivered") || status.equals("Received");
        JsonNode a = o.path("ShipTo");
        boolean forDelivery = !a.path("Address").asText().isEmpty();
        LocalDateTime placed = LocalDateTime.parse(o.path("SalesOrderDate").asText());
        String deliveredAt = o.path("DeliveredAt").asText("");
        return o("SalesOrderCode", code, "IsForDelivery", forDelivery,
                "PlacedOrder", "Order " + code + " placed", "PlacedDate", date(placed),
                "ReleasedDate", cancelled ? "" : date(placed.plusHours(2)),
                "ReadyToLeaveOrPickupDate", left ? date(placed.plusDays(1)) : "",
                "OnItsWayDate", left && forDelivery ? date(placed.plusDays(1).plusHours(3)) : "",
                "DeliveredDate", !delivered ? "" : deliveredAt.isEmpty() ? date(placed.plusDays(2)) : date(LocalDateTime.parse(deliveredAt)),
                "IsDelivered", delivered, "IsManual", false,
                "Courier", left && forDelivery ? "Teldevik Freight" : "", "HasNoCourierInfo", !(left && forDelivery),
                "TrackingNumber", left && forDelivery ? "TF" + code.replaceAll("\\D", "") : "",
                "TrackingLink", left && forDelivery ? b.url() + "tracking/" + code : "",
                "DeliveryAddress", forDelivery ? a.path("Address").asText() + ", " + a.path("City").asText() + " " + a.path("State").asText() + " " + a.path("PostalCode").asText() : "",
                "SourceLocation", "Distribution centre", "ETADate", "",
                "ETAMessage", delivered || cancelled ? "" : left ? "Arriving in 1 to 2 business days" : "Leaves our warehouse within 1 business day",
                "IsCancelled", cancelled, "CancelledOrder", cancelled ? "Order cancelled" : null,
                "CancelledDate", cancelled ? date(placed.plusHours(1)) : null);
    }

    private static String date(LocalDateTime t) { return DATE.format(t); }
}
