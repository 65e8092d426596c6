package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import static backend.BackendStandIn.*;

/**
 * The backend stand-in's data rules: prices by country, stock, cart totals, orders with their
 * invoices, credits and receipts, computed from the seed data and from the calls.
 */
final class Store {
    private Store() { }

    static BackendStandIn b;

    /** Turns the seed into the working data: priced orders, invoices, credits, receipts, carts. */
    static void prepare(BackendStandIn backend) {
        b = backend;
        for (var it = b.db.path("entities").fields(); it.hasNext(); ) {
            var e = it.next();
            ObjectNode ent = (ObjectNode) e.getValue();
            ent.put("EntityCode", e.getKey());
            for (JsonNode a : ent.withArray("addresses")) ((ObjectNode) a).put("Country", country(ent));
            List<ObjectNode> seeded = list(ent.withArray("orders"));
            ent.putArray("orders");
            ent.putArray("invoices");
            for (ObjectNode s : seeded) {
                ObjectNode order = placeOrder(ent, lines(ent, s.withArray("Lines")), s.path("ShipToCode").asText(), s.path("PONumber").asText(),
                        s.path("PaymentMethod").asText(), s.path("Date").asText(), s.path("SalesOrderCode").asText(), false);
                order.put("Status", s.path("Status").asText());
                if (s.has("Invoice")) invoice(ent, order, s.path("Invoice").asText(), s.path("Paid").asDouble());
            }
            for (JsonNode c : ent.withArray("credits")) {
                ObjectNode credit = (ObjectNode) c;
                ArrayNode ls = lines(ent, credit.withArray("Lines"));
                credit.set("Lines", ls);
                double sub = sum(ls), tax = money(sub * tax(ent));
                credit.put("TaxRate", tax).put("TotalRate", money(sub + tax)).put("Balance", money(sub + tax)).put("Reserved", 0.0);
                credit.putArray("Allocation");
            }
            for (JsonNode r : ent.withArray("receipts")) {
                ObjectNode inv = find(ent.withArray("invoices"), "InvoiceCode", r.path("Invoice").asText());
                ((ObjectNode) r).set("Items", arr(List.of(o("Invoice", r.path("Invoice").asText(), "Date", inv == null ? "" : inv.path("InvoiceDate").asText(),
                        "Total", inv == null ? 0 : inv.path("TotalRate").asDouble(), "Allocation", r.path("Amount").asDouble(),
                        "Outstanding", inv == null ? 0 : inv.path("Balance").asDouble()))));
            }
            ArrayNode cart = ent.putArray("cartItems");
            for (JsonNode c : ent.withArray("cart")) addToCart(ent, c.get(0).asText(), c.get(1).asInt(), null, false);
            for (JsonNode l : ent.withArray("lists")) {
                ArrayNode items = ((ObjectNode) l).putArray("ListItems");
                for (JsonNode i : l.withArray("Items")) items.add(o("ItemCode", i.get(0).asText(), "Quantity", i.get(1).asInt()));
            }
        }
    }

    // ---- catalogue -----------------------------------------------------------------------

    static ObjectNode product(String code) {
        ObjectNode p = find(b.db.withArray("products"), "code", code == null ? "" : code);
        // Gifts are items too (without a price): the gift screen puts them in the cart.
        if (p == null) p = find(b.db.withArray("gifts"), "code", code == null ? "" : code);
        // Matrix groups, bundles and kits are items of the product page (ProductPageApi) and the search only.
        if (p == null) p = find(b.db.withArray("groups"), "code", code == null ? "" : code);
        if (p == null) throw new Fail(404, "ItemNotFound", "Item " + code + " was not found");
        return p;
    }

    static String country(ObjectNode ent) { return ent == null ? "AU" : ent.path("Country").asText("AU"); }

    static JsonNode countryInfo(ObjectNode ent) { return b.db.path("countries").path(country(ent)); }

    static String currency(ObjectNode ent) { return countryInfo(ent).path("currency").asText(); }

    static double tax(ObjectNode ent) { return countryInfo(ent).path("tax").asDouble(); }

    static double price(JsonNode p, ObjectNode ent) { return p.path(country(ent)).asDouble(); }

    static int stock(JsonNode p) { return p.path("stock").asInt(); }

    static String img(JsonNode p, String size) { return "img/" + p.path("code").asText().toLowerCase() + "-" + size + ".png"; }

    static int inCart(ObjectNode ent, String code) {
        int n = 0;
        if (ent != null) for (JsonNode c : ent.withArray("cartItems")) if (c.path("ItemCode").asText().equals(code)) n += c.path("Quantity").asInt();
        return n;
    }

    static ArrayNode quantityPricing(JsonNode p, ObjectNode ent) {
        return arr(List.of(o("itemCode", p.path("code").asText(), "unitMeasureCode", "EACH", "unitMeasureDescription", "Each",
                "unitMeasureQty", 1, "currencyCode", currency(ent), "minQuantity", 1, "maxQuantity", 999999, "discount", 0,
                "salesPrice", price(p, ent), "pricebreakText", "", "isHighlighted", false)));
    }

    /** A product as the catalogue lists show it (CategoryItem and the lists built alike). */
    static ObjectNode item(JsonNode p, ObjectNode ent) {
        String code = p.path("code").asText();
        return o("itemCode", code, "itemName", p.path("name").asText(), "categoryCode", p.path("cat").asText(),
                "itemDescription", p.path("desc").asText(), "extendedDescription", p.path("desc").asText(),
                "iconImgURL", img(p, "icon"), "mediumImgURL", img(p, "medium"), "itemType", "Stock",
                "etaMessage", stock(p) > 0 ? "In stock" : "Back order", "freeStock", stock(p), "status", "A",
                "totalCartCount", inCart(ent, code), "restrictedQuantity", 0, "quantityPricing", quantityPricing(p, ent),
                "itemAttributes", arr(List.of()), "salesPrice", price(p, ent), "regularPrice", p.path("regular").asDouble(price(p, ent)),
                "unitMeasureCode", "EACH", "isPromotional", p.path("promo").asBoolean(), "isNew", p.path("new").asBoolean(),
                "isClearance", p.path("clearance").asBoolean(), "isImproved", p.path("improved").asBoolean(), "isShowBuyButton", true,
                "kitGroups", arr(List.of()), "cartID", "", "purchaseCount", purchaseCount(ent, code), "isFav", onAnyList(ent, code),
                "matrixGroupItemCode", "");
    }

    static int purchaseCount(ObjectNode ent, String code) {
        int n = 0;
        if (ent != null) for (JsonNode o : ent.withArray("orders")) for (JsonNode l : o.path("Lines")) if (l.path("ItemCode").asText().equals(code)) n += l.path("Quantity").asInt();
        return n;
    }

    static boolean onAnyList(ObjectNode ent, String code) {
        if (ent != null) for (JsonNode l : ent.withArray("lists")) if (find(l.path("ListItems"), "ItemCode", code) != null) return true;
        return false;
    }

    // ---- cart ----------------------------------------------------------------------------

    static ObjectNode addToCart(ObjectNode ent, String code, int qty, JsonNode kit, boolean reward) {
        JsonNode p = product(code);
        if (qty <= 0) throw new Fail(400, "InvalidQuantity", "Quantity must be more than 0");
        ArrayNode cart = ent.withArray("cartItems");
        ObjectNode line = kit == null ? find(cart, "ItemCode", code) : null;
        if (line == null || line.path("IsReward").asBoolean() != reward) {
            line = o("CartID", b.next("CART-"), "ItemCode", code, "Quantity", 0, "IsReward", reward);
            if (kit != null) line.set("Kit", kit);
            cart.add(line);
        }
        line.put("Quantity", line.path("Quantity").asInt() + qty);
        line.put("Price", reward ? 0 : kit != null && p.has("kit") ? kitPrice(p, kit, ent) : price(p, ent));
        return line;
    }

    /** A kit's price from the items sent ({ItemCode, GroupCode}): each group's chosen item, else its first, at the group's quantity. */
    static double kitPrice(JsonNode p, JsonNode kit, ObjectNode ent) {
        double t = 0;
        for (JsonNode g : p.path("kit")) {
            String code = g.path(2).path(0).asText();
            for (JsonNode k : kit)
                for (JsonNode c : g.path(2))
                    if (c.asText().equals(k.path("ItemCode").asText()) && g.path(0).asText().equals(k.path("GroupCode").asText())) code = c.asText();
            t += price(product(code), ent) * g.path(1).asInt();
        }
        return money(t);
    }

    /** A cart line as the cart screen reads it (CartItem, PascalCase). */
    static ObjectNode cartLine(ObjectNode ent, JsonNode c) {
        JsonNode p = product(c.path("ItemCode").asText());
        double unit = c.path("Price").asDouble(), qty = c.path("Quantity").asInt(), ext = money(unit * qty);
        boolean bo = qty > stock(p);
        ObjectNode line = o("ShoppingCartRecGUID", c.path("CartID").asText(), "ItemCode", p.path("code").asText(), "ItemName", p.path("name").asText(),
                "Status", "A", "ItemDescription", p.path("desc").asText(), "ItemType", c.has("Kit") ? "Kit" : "Stock", "UnitMeasureCode", "EACH",
                "IconImgURL", img(p, "icon"), "BackOrderDate", bo ? LocalDateTime.now().plusDays(14).toLocalDate().toString() : null,
                "ProductPrice", unit, "ProductExtPrice", ext, "SingleQuantityPrice", unit, "ProductTax", money(ext * tax(ent)),
                "Quantity", qty, "RestrictedQuantity", "0", "FreeStock", stock(p), "IsBO", bo, "IsAltWhs", false,
                "IsGiftQualified", true, "BundleComponents", arr(List.of()), "MatrixGroupItemCode", "",
                "IsReward", c.path("IsReward").asBoolean(), "RewardType", c.path("IsReward").asBoolean() ? "Reward" : null);
        // A kit's line lists the items it was added with.
        if (c.has("Kit")) line.set("KitItems", c.get("Kit"));
        return line;
    }

    static double cartSubTotal(ObjectNode ent) {
        double t = 0;
        for (JsonNode c : ent.withArray("cartItems")) t += c.path("Price").asDouble() * c.path("Quantity").asInt();
        return money(t);
    }

    static double freight(ObjectNode ent, double subTotal) {
        JsonNode c = countryInfo(ent);
        return subTotal >= c.path("freeShipping").asDouble() ? 0 : c.path("freight").asDouble();
    }

    // ---- orders, invoices ----------------------------------------------------------------

    /** Order lines from [[code, qty], ...] or [{ItemCode, Quantity}, ...]. */
    static ArrayNode lines(ObjectNode ent, JsonNode items) {
        ArrayNode out = M.createArrayNode();
        int n = 0;
        for (JsonNode i : items) {
            String code = i.isArray() ? i.get(0).asText() : f(i, "ItemCode").asText();
            int qty = i.isArray() ? i.get(1).asInt() : f(i, "Quantity").asInt();
            JsonNode p = product(code);
            double unit = i.isArray() || !f(i, "Price").isNumber() ? price(p, ent) : f(i, "Price").asDouble();
            out.add(o("LineNum", ++n, "ItemCode", code, "ItemName", p.path("name").asText(), "ItemDescription", p.path("desc").asText(),
                    "IconImgURL", img(p, "icon"), "Quantity", qty, "UnitPrice", unit, "Total", money(unit * qty), "Received", false));
        }
        return out;
    }

    static double sum(JsonNode lines) {
        double t = 0;
        for (JsonNode l : lines) t += l.path("Total").asDouble();
        return money(t);
    }

    /** Creates an order from priced lines; takes the ordered quantities off the stock. */
    static ObjectNode placeOrder(ObjectNode ent, ArrayNode lines, String shipTo, String po, String payment, String date, String code, boolean takeStock) {
        ObjectNode addr = find(ent.withArray("addresses"), "ShipToCode", shipTo == null ? "" : shipTo);
        if (addr == null) addr = find(ent.withArray("addresses"), "IsDefault", "true");
        if (addr == null) throw new Fail(400, "NoShipTo", "No delivery address");
        double sub = sum(lines), freight = freight(ent, sub), tax = money((sub + freight) * tax(ent));
        ObjectNode order = o("SalesOrderCode", code, "SalesOrderDate", date, "ShipTo", addr, "PONumber", po, "PaymentMethod", payment,
                "Lines", lines, "SubTotal", sub, "FreightRate", freight, "TaxRate", tax, "TotalRate", money(sub + freight + tax),
                "Status", "Processing", "InvoiceCode", "", "IsCancelled", false);
        if (takeStock) for (JsonNode l : lines) {
            ObjectNode p = product(l.path("ItemCode").asText());
            p.put("stock", Math.max(0, stock(p) - l.path("Quantity").asInt()));
        }
        ent.withArray("orders").insert(0, order);
        return order;
    }

    static ObjectNode invoice(ObjectNode ent, ObjectNode order, String code, double paid) {
        String date = order.path("SalesOrderDate").asText();
        ObjectNode inv = o("InvoiceCode", code, "SalesOrderCode", order.path("SalesOrderCode").asText(), "InvoiceDate", date,
                "DueDate", iso(LocalDateTime.parse(date).plusDays(30)), "Order", order,
                "TotalRate", order.path("TotalRate").asDouble(), "AmountPaid", money(paid),
                "Balance", money(order.path("TotalRate").asDouble() - paid));
        order.put("InvoiceCode", code);
        ent.withArray("invoices").insert(0, inv);
        return inv;
    }

    static ObjectNode order(ObjectNode ent, String code) {
        ObjectNode o = find(ent.withArray("orders"), "SalesOrderCode", code == null ? "" : code);
        if (o == null) throw new Fail(404, "OrderNotFound", "Sales order " + code + " was not found");
        return o;
    }

    static ObjectNode invoice(ObjectNode ent, String code) {
        ObjectNode i = find(ent.withArray("invoices"), "InvoiceCode", code == null ? "" : code);
        if (i == null) throw new Fail(404, "InvoiceNotFound", "Invoice " + code + " was not found");
        return i;
    }

    /** Applies a payment to invoices, oldest allocation first, and records a receipt. */
    static ObjectNode receipt(ObjectNode ent, List<ObjectNode[]> allocations, String type, String card) {
        ArrayNode items = M.createArrayNode();
        double total = 0;
        for (ObjectNode[] a : allocations) {
            ObjectNode inv = a[0];
            double amt = Math.min(a[1].path("a").asDouble(), inv.path("Balance").asDouble());
            inv.put("AmountPaid", money(inv.path("AmountPaid").asDouble() + amt)).put("Balance", money(inv.path("Balance").asDouble() - amt));
            total += amt;
            items.add(o("Invoice", inv.path("InvoiceCode").asText(), "Date", inv.path("InvoiceDate").asText(), "Total", inv.path("TotalRate").asDouble(),
                    "Allocation", money(amt), "Outstanding", inv.path("Balance").asDouble()));
        }
        ObjectNode r = o("ReceivableCode", b.next("RCT-" + country(ent) + "-"), "DatePaid", now(), "Amount", money(total), "PaymentType", type, "MaskedCard", card, "Items", items);
        ent.withArray("receipts").insert(0, r);
        return r;
    }

    static List<ObjectNode> page(List<ObjectNode> all, int size, int page) {
        if (size <= 0) return all;
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    /** PageDetail / pageHeader numbers: rows, pages, current page. */
    static ObjectNode pageDetail(int rows, int size, int page) {
        int pages = size <= 0 ? 1 : Math.max(1, (rows + size - 1) / size);
        return o("Rows", rows, "Start", size <= 0 ? 1 : (page - 1) * size + 1, "End", size <= 0 ? rows : Math.min(rows, page * size), "AllPages", pages,
                "Current", page, "Pages", pages);
    }
}
