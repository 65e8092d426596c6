package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import static backend.BackendStandIn.*;
import static backend.Store.*;

/**
 * The backend stand-in's legacy API: the endpoints of AuthWebServices that the app calls
 * ({Result, Message, RecordCount} with PascalCase keys, some lower-case). Soft failures answer 200
 * with Result false or null and a Message, as the app's repositories read them.
 */
final class LegacyApi {
    private LegacyApi() { }

    static final String AU = "AuthenticationService/voltexmobileapi/authentication/", A = "AccountService/voltexmobileapi/account/",
            T = A + "transaction/", C = "CartService/voltexmobileapi/cart/", K = "CatalogService/voltexmobileapi/catalog/",
            P = "PaymentService/voltexmobileapi/payment/", V = "ValidationService/voltexmobileapi/validation/",
            CO = "ContentService/voltexmobileapi/content/";

    static ObjectNode ok(String msg) { return legacy(true, msg); }

    static ObjectNode no(String msg) { return legacy(false, msg); }

    static void register(BackendStandIn b) {
        // ---- authentication and sign up ----
        b.open("POST", AU + "loginv2", r -> {
            ObjectNode u = find(b.db.withArray("contacts"), "UserName", r.q("UserName", ""));
            if (u == null || !u.path("Password").asText().equals(r.q("Password")) || u.path("Deleted").asBoolean())
                return legacy(null, "The user name or password is incorrect.");
            if (r.q("DeviceToken") != null) u.put("DeviceToken", r.q("DeviceToken"));
            return legacy(session(b, u), "");
        });
        b.open("POST", A + "accountv2", r -> {
            String email = r.q("UserName", "").trim(), pass = r.q("PassWord", "");
            if (!email.contains("@")) return legacy(null, "Please enter a valid email address.");
            if (pass.length() < 6) return legacy(null, "The password must be at least 6 characters.");
            if (find(b.db.withArray("contacts"), "UserName", email) != null) return legacy(null, "An account with this email already exists.");
            String country = r.q("Country", "AU").toUpperCase(Locale.ROOT).startsWith("N") ? "NZ" : "AU";
            String entity = b.next("CUS-" + country + "-");
            ObjectNode ent = o("EntityCode", entity, "Country", country, "BusinessName", r.q("BusinessName", ""), "BusinessEmail", email, "BusinessPhone", r.q("Mobile", ""),
                    "TaxNumber", r.q("TaxNumber", ""), "ElecLicense", r.q("ElecLicense", ""), "PriceLevel", "Trade", "RequiredPO", false,
                    "Address", "", "City", "", "State", "", "PostalCode", "");
            for (String k : List.of("addresses", "orders", "invoices", "credits", "receipts", "cards", "lists", "cartItems")) ent.putArray(k);
            ent.set("rewards", o("currentAmount", 0, "rewards", List.of(), "offers", List.of()));
            b.db.with("entities").set(entity, ent);
            String[] name = r.q("FullName", email).trim().split("\\s+", 2);
            ObjectNode u = o("UserName", email, "Password", pass, "UserCode", b.next("CC-" + country + "-"), "EntityCode", entity,
                    "FirstName", name[0], "LastName", name.length > 1 ? name[1] : "", "Mobile", r.q("Mobile", ""), "AccessLevel", "Admin",
                    "IsDefault", true, "IsOptSeller", false, "SubscribeUpdates", r.qb("SubscribeUpdates"));
            b.db.withArray("contacts").add(u);
            return legacy(session(b, u), "");
        });
        b.open("POST", AU + "requestcode", r -> {
            String mobile = r.q("MobileNumber", "").replaceAll("\\D", "");
            if (mobile.length() < 8) return legacy(o("IsSuccess", false, "VerifyCode", ""), "Please enter a valid mobile number.");
            // As many digits as the app's code field takes (pin_entry's maxLength, OTP_LENGTH).
            String code = String.format("%08d", new java.util.Random().nextInt(100_000_000));
            b.texts.put(mobile, code);
            return legacy(o("IsSuccess", true, "VerifyCode", code), "");
        });
        b.open("GET", AU + "getsession", r -> legacy(UUID.randomUUID().toString(), ""));
        // Whether the caller's token is a live session here: an expired or unknown token is answered false; no token is refused.
        b.open("POST", AU + "authenticatesession", r -> {
            if (r.token == null) throw new Fail(401, "Unauthorized", "Authorization has been denied for this request.");
            return legacy(r.user != null, "");
        });
        b.on("POST", AU + "logoutv2", r -> {
            b.tokens.values().removeIf(u -> u == r.user);
            return ok("");
        });
        b.open("GET", V + "useravailability", r ->
                legacy(find(b.db.withArray("contacts"), "UserName", r.q("UserName", "")) == null, ""));
        b.open("PUT", A + "forgotpassword", r -> find(b.db.withArray("contacts"), "UserName", r.q("EmailAddress", "")) == null
                ? no("We couldn't find an account with that email address.") : ok("We've sent you an email to reset your password."));
        b.open("PUT", A + "resendverification", r -> find(b.db.withArray("contacts"), "UserName", r.q("EmailAddress", "")) == null
                ? no("We couldn't find an account with that email address.") : ok("We've sent the verification email again."));
        b.open("GET", V + "mobileappconfig", r -> config(b));
        b.open("GET", CO + "banners", r -> small(b.db.withArray("banners")));
        b.open("GET", V + "homescreenconfig", r -> config(b));
        b.on("GET", V + "userconfig", r -> {
            ObjectNode u = r.q("ContactCode") == null ? r.user : find(b.db.withArray("contacts"), "UserCode", r.q("ContactCode"));
            if (u == null) u = r.user;
            return legacy(o("IsOrderOnly", orderOnly(u), "IsDefaultContact", u.path("IsDefault").asBoolean(),
                    "HasAccessToCommunity", u.path("HasAccessToCommunity").asBoolean(), "IsOptSeller", u.path("IsOptSeller").asBoolean()), "");
        });
        b.on("GET", V + "dispatchdetailv5", r -> {
            LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);
            boolean weekend = now.getDayOfWeek().getValue() >= 6;
            LocalDate next = now.toLocalDate().plusDays(now.getHour() >= 5 || weekend ? 1 : 0);
            while (next.getDayOfWeek().getValue() >= 6) next = next.plusDays(1);
            // Times in the shapes the app parses (RegionSettings.getCutoffDateTime).
            return legacy(o("StartTime", "07:00:00", "NextDispatchDay", next.toString(),
                    "ServerTimeUTC", now.format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS")),
                    "CutOffTime", "15:00:00", "IsHoliday", false, "IsMetroADL", false, "IsWeekend", weekend), "");
        });

        // ---- account, users, addresses, cards ----
        b.on("GET", A + "accountv2", r -> {
            // AuthWebServices reads Result; AccountService reads success.data, whose keys are camelCase as in every v2 answer
            ObjectNode out = legacy(userData(r.user, r.ent), ""), d = M.createObjectNode();
            out.get("Result").fields().forEachRemaining(e -> d.set(ServiceApi.camel(e.getKey()), e.getValue()));
            return out.set("success", o("data", d));
        });
        b.on("PUT", A + "accountv3", r -> {
            for (String k : List.of("Telephone:BusinessPhone", "Email:BusinessEmail", "BusinessName:BusinessName", "TaxNumber:TaxNumber",
                    "ElecLicense:ElecLicense")) {
                String[] kv = k.split(":");
                if (r.q(kv[0]) != null) r.ent.put(kv[1], r.q(kv[0]));
            }
            if (r.q("RequiredPO") != null) r.ent.put("RequiredPO", r.qb("RequiredPO"));
            return ok("Your business details have been updated.");
        });
        b.on("PUT", A + "updatepassword", r -> {
            if (!r.user.path("Password").asText().equals(r.q("OldPassword"))) return no("The current password is incorrect.");
            if (r.q("NewPassword", "").length() < 6) return no("The new password must be at least 6 characters.");
            r.user.put("Password", r.q("NewPassword"));
            return ok("Your password has been changed.");
        });
        b.on("POST", A + "requestdeleteaccount", r -> {
            r.user.put("Deleted", true);
            b.tokens.values().removeIf(u -> u == r.user);
            return ok("Your request to delete your account has been received.");
        });
        b.on("GET", A + "user", r -> {
            ArrayNode users = M.createArrayNode();
            for (ObjectNode u : contacts(b, r)) users.add(o("ContactCode", u.path("UserCode").asText(),
                    "ContactFullName", (u.path("FirstName").asText() + " " + u.path("LastName").asText()).trim(), "Username", u.path("UserName").asText(),
                    "Mobile", u.path("Mobile").asText(), "UserAccessLevel", u.path("AccessLevel").asText(),
                    "IsDefaultContact", u.path("IsDefault").asBoolean(), "IsOkToEmail", u.path("SubscribeUpdates").asBoolean()));
            return legacy(users, "");
        });
        b.on("POST", A + "user", r -> {
            if (orderOnly(r.user)) return no("Only an administrator can add users.");
            String email = r.q("Email", "").trim();
            if (!email.contains("@")) return no("Please enter a valid email address.");
            if (find(b.db.withArray("contacts"), "UserName", email) != null) return no("A user with this email already exists.");
            String[] name = r.q("FullName", "").trim().split("\\s+", 2);
            b.db.withArray("contacts").add(o("UserName", email, "Password", r.q("PassWord", ""), "UserCode", b.next("CC-" + country(r.ent) + "-"),
                    "EntityCode", r.user.path("EntityCode").asText(), "FirstName", name[0], "LastName", name.length > 1 ? name[1] : "",
                    "Mobile", r.q("Mobile", ""), "AccessLevel", r.q("UserAccessLevel", "Order Only"), "IsDefault", false,
                    "SubscribeUpdates", r.qb("SubscribeUpdates")));
            return ok("The user has been added.");
        });
        b.on("PUT", A + "userv2", r -> {
            ObjectNode u = contact(b, r, r.q("UserCode"));
            if (u == null) return no("The user was not found.");
            if (u != r.user && orderOnly(r.user)) return no("Only an administrator can change other users.");
            if (r.q("FullName") != null) {
                String[] name = r.q("FullName").trim().split("\\s+", 2);
                u.put("FirstName", name[0]).put("LastName", name.length > 1 ? name[1] : "");
            }
            if (r.q("Email") != null) u.put("UserName", r.q("Email"));
            if (r.q("PassWord") != null && !r.q("PassWord").isEmpty()) u.put("Password", r.q("PassWord"));
            if (r.q("UserAccessLevel") != null) u.put("AccessLevel", r.q("UserAccessLevel"));
            if (r.q("Mobile") != null) u.put("Mobile", r.q("Mobile"));
            if (r.q("SubscribeUpdates") != null) u.put("SubscribeUpdates", r.qb("SubscribeUpdates"));
            return ok("The user has been updated.");
        });
        b.on("DELETE", A + "user", r -> {
            ObjectNode u = contact(b, r, r.q("UserCode"));
            if (u == null) return no("The user was not found.");
            if (orderOnly(r.user)) return no("Only an administrator can remove users.");
            if (u == r.user || u.path("IsDefault").asBoolean()) return no("The default contact can't be removed.");
            remove(b.db.withArray("contacts"), n -> n == u);
            b.tokens.values().removeIf(x -> x == u);
            return ok("The user has been removed.");
        });
        b.on("POST", A + "user/devicetoken", r -> {
            r.user.put("DeviceToken", f(r.body, "deviceToken").asText());
            return o("message", "", "recordCount", 0);
        });
        b.on("PUT", A + "address/billto", r -> {
            for (String k : List.of("BusinessName", "Address", "City", "State", "PostalCode")) if (r.q(k) != null) r.ent.put(k, r.q(k));
            if (r.q("Email") != null) r.ent.put("BusinessEmail", r.q("Email"));
            if (r.q("Telephone") != null) r.ent.put("BusinessPhone", r.q("Telephone"));
            if (r.q("RequiredPO") != null) r.ent.put("RequiredPO", r.qb("RequiredPO"));
            return ok("The billing address has been updated.");
        });
        b.on("POST", A + "address/shipto", r -> {
            String missing = missing(r, "CompanyName", "Address", "City", "PostalCode");
            if (missing != null) return no(missing + " is required.");
            ObjectNode a = o("ShipToCode", b.next("SHIP-" + country(r.ent) + "-"), "Country", country(r.ent));
            address(r, a);
            r.ent.withArray("addresses").add(a);
            if (r.qb("IsDefault") || r.ent.withArray("addresses").size() == 1) makeDefault(r.ent, a.path("ShipToCode").asText());
            return ok("The address has been added.");
        });
        b.on("PUT", A + "address/shiptov2", r -> {
            ObjectNode a = find(r.ent.withArray("addresses"), "ShipToCode", r.q("ShipToCode", ""));
            if (a == null) return no("The address was not found.");
            address(r, a);
            if (r.qb("IsDefault")) makeDefault(r.ent, a.path("ShipToCode").asText());
            return ok("The address has been updated.");
        });
        b.on("PUT", A + "address/defaultshipto", r -> makeDefault(r.ent, r.q("ShipToCode", "")) ? ok("") : no("The address was not found."));
        b.on("DELETE", A + "address/shipto", r -> {
            String code = r.q("ShipToCode", "");
            ObjectNode a = find(r.ent.withArray("addresses"), "ShipToCode", code);
            if (a == null) return no("The address was not found.");
            remove(r.ent.withArray("addresses"), n -> n == a);
            if (a.path("IsDefault").asBoolean() && r.ent.withArray("addresses").size() > 0)
                makeDefault(r.ent, r.ent.withArray("addresses").get(0).path("ShipToCode").asText());
            return ok("The address has been deleted.");
        });
        b.on("GET", A + "address/shiptov2", r -> {
            double sub = r.qd("CartSubTotal", cartSubTotal(r.ent));
            JsonNode c = countryInfo(r.ent);
            ArrayNode out = M.createArrayNode();
            for (ObjectNode a : list(r.ent.withArray("addresses"))) {
                if (r.q("ShipToCode") != null && !r.q("ShipToCode").equalsIgnoreCase(a.path("ShipToCode").asText())) continue;
                ObjectNode n = a.deepCopy();
                n.put("Country", country(r.ent)).put("itemType", 0).put("RequiredPO", r.ent.path("RequiredPO").asBoolean())
                        .put("IsOneOff", false).put("IsMetroADL", false).put("IsShowOptions", true)
                        .put("OrderValueAmountTo", c.path("freeShipping").asDouble()).put("OrderValueAmountCharge", freight(r.ent, sub));
                for (String k : List.of("SpecialDeliveryNotes", "Email", "Telephone")) if (!n.has(k)) n.put(k, "");
                if (!n.has("AuthorityTLWoS")) n.put("AuthorityTLWoS", false);
                n.set("ShippingMethods", arr(List.of(
                        o("ShippingMethodGroup", "Delivery", "ShippingMethodCode", "DELIVERY", "ShippingMethodDescription", "Delivery",
                                "ExtDescription", "", "Message", "", "OrderValueAmountTo", c.path("freeShipping").asDouble(),
                                "OrderValueAmountCharge", freight(r.ent, sub), "OrderValueAmountDisplay", freight(r.ent, sub),
                                "StartTime", "07:00", "EndTime", "15:00", "IsDefault", true, "IsPickUp", false, "ETATime", "",
                                "FreightChargeType", "Standard", "isShippingFeeHighlighted", false),
                        o("ShippingMethodGroup", "Pick up", "ShippingMethodCode", "PICKUP", "ShippingMethodDescription", "Pick up from branch",
                                "ExtDescription", "", "Message", "", "OrderValueAmountTo", 0, "OrderValueAmountCharge", 0, "OrderValueAmountDisplay", 0,
                                "StartTime", "07:00", "EndTime", "16:00", "IsDefault", false, "IsPickUp", true, "ETATime", "",
                                "FreightChargeType", "None", "isShippingFeeHighlighted", false))));
                out.add(n);
            }
            return legacy(out, "");
        });
        b.on("GET", A + "card", r -> legacy(cards(r.ent, false), ""));
        b.on("GET", P + "lastusedcard", r -> legacy(cards(r.ent, true), ""));
        b.on("DELETE", A + "card", r -> remove(r.ent.withArray("cards"), n -> n.path("CreditCardCode").asText().equals(r.q("CreditCardCode")))
                ? ok("The card has been removed.") : no("The card was not found."));

        // ---- notifications (legacy and NotificationsService share these paths) ----
        b.on("GET", A + "account/viewnotifcount", r -> legacy(notifications(b, r).stream().filter(n -> !n.path("HasRead").asBoolean()).count(), ""));
        b.on("GET", A + "account/viewnotificationpreference", r -> legacy(prefs(r.user), ""));
        // ---- catalogue ----
        b.open("GET", K + "allcategoriesv2", r -> {
            ArrayNode out = M.createArrayNode();
            int i = 0;
            for (JsonNode c : b.db.withArray("categories")) {
                String code = c.path("code").asText();
                JsonNode parent = find(b.db.withArray("categories"), "code", c.path("parent").asText());
                ArrayNode attrs = M.createArrayNode();
                for (JsonNode a : c.path("attributes")) attrs.add(o("categoryCode", code, "attributeSourceFilterCode", a.get(0).asText(),
                        "sourceFilterCodeDescription", a.get(0).asText(), "attributeSourceFilterValue", a.get(1).asText()));
                // The app takes a category that is its own parent for a root (CategoryDaoImpl.getRootCategories).
                out.add(o("counter", ++i, "categoryCode", code, "parentCategory", parent == null ? code : c.path("parent").asText(),
                        "parentCategoryDescription", parent == null ? "" : parent.path("name").asText(), "description", c.path("name").asText(),
                        "iconImgURL", "img/cat-" + code.toLowerCase() + ".png", "mediumImgURL", null, "largeImgURL", null,
                        "hasItem", !productsIn(b, code).isEmpty(), "hasChild", find(b.db.withArray("categories"), "parent", code) != null,
                        "sortOrder", c.path("sort").asInt(), "categoryAttributes", attrs));
            }
            return small(out);
        });
        b.open("POST", K + "categoryitemsv4", r -> {
            List<ObjectNode> items = new ArrayList<>();
            for (ObjectNode p : productsIn(b, r.q("CategoryCode", ""))) {
                boolean match = true;
                for (JsonNode fl : f(r.body, "AttributeFilters")) {
                    String v = p.path("attrs").path(f(fl, "AttributeSourceFilterCode").asText()).asText(null);
                    if (v != null && !v.equalsIgnoreCase(f(fl, "AttributeSourceFilterValue").asText())) match = false;
                }
                if (match) items.add(item(p, r.ent));
            }
            return itemPage(items, r.qi("RecordCount", 20), r.qi("RecordStart", 1), "");
        });
        b.open("GET", K + "searchv2", r -> {
            String[] words = r.q("w", "").toLowerCase(Locale.ROOT).trim().split("\\s+");
            List<ObjectNode> items = new ArrayList<>();
            // Matrix groups, bundles and kits are found too, after the products.
            List<ObjectNode> catalogue = list(b.db.withArray("products"));
            catalogue.addAll(list(b.db.withArray("groups")));
            for (ObjectNode p : catalogue) {
                String text = (p.path("code").asText() + " " + p.path("name").asText() + " " + p.path("desc").asText()).toLowerCase(Locale.ROOT);
                boolean all = true;
                for (String w : words) all &= text.contains(w);
                if (all) items.add(item(p, r.ent));
            }
            // the type-ahead (ts=rac-data): the matches' words that complete the last typed one, and the first matches as products
            if (r.q("ts", "").equals("rac-data")) {
                List<String> phrases = new ArrayList<>();
                List<ObjectNode> products = new ArrayList<>();
                for (ObjectNode i : items) {
                    for (String w : i.path("itemName").asText().toLowerCase(Locale.ROOT).split("\\s+"))
                        if (w.startsWith(words[words.length - 1]) && !phrases.contains(w)) phrases.add(w);
                    if (products.size() < 5) products.add(o("description", i.path("itemName").asText(), "product_number", i.path("itemCode").asText(), "title", i.path("itemDescription").asText()));
                }
                return o("results", o("search_suggestions", o("suggestions", phrases), "product_suggestions", o("suggestions", products)), "Message", "", "RecordCount", items.size());
            }
            int cnt = r.qi("cnt", 20), start = r.qi("srt", 0);
            return itemPage(items, cnt, cnt <= 0 ? 1 : start / cnt + 1, "");
        });
        b.open("GET", K + "barcodesearch", r -> {
            ObjectNode p = find(b.db.withArray("products"), "barcode", r.q("Barcode", ""));
            return p == null ? o("result", null, "message", "No product matches this barcode.", "recordCount", 0) : small(details(p, r.ent));
        });
        b.open("GET", K + "ViewItemSubstitutes", r -> {
            ObjectNode p = product(r.q("ItemCode"));
            ArrayNode out = M.createArrayNode();
            for (ObjectNode s : list(b.db.withArray("products"))) {
                boolean alt = p.path("alternatives").toString().contains('"' + s.path("code").asText() + '"');
                if (alt || (s != p && s.path("cat").equals(p.path("cat")) && stock(s) > 0 && !p.has("alternatives")))
                    out.add(o("itemCode", s.path("code").asText(), "itemName", s.path("name").asText(), "itemDescription", s.path("desc").asText(),
                            "freeStock", stock(s), "iconImgURL", img(s, "icon"), "mediumImgURL", img(s, "medium"), "matrixGroupItemCode", null));
            }
            return o("result", out, "Message", "", "RecordCount", out.size());
        });
        b.open("GET", K + "itemimage", r -> {
            ObjectNode p = product(r.q("ItemCode"));
            ArrayNode out = M.createArrayNode();
            for (int i = 0; i < 2; i++) out.add(o("imageIndex", i, "isVideo", false, "isSelected", i == 0, "iconImgURL", img(p, "icon" + i),
                    "mediumImgURL", img(p, "medium" + i), "largeImgURL", img(p, "large" + i), "microImgURL", img(p, "micro" + i), "miniImgURL", img(p, "mini" + i)));
            return small(out);
        });
        b.open("GET", K + "productdownloads", r -> {
            ArrayNode out = M.createArrayNode();
            for (JsonNode d : product(r.q("ItemCode")).path("downloads")) out.add(o("fileDescription", d.get(0).asText(), "fileDownload", b.url() + d.get(1).asText()));
            return o("result", o("productDownloads", out), "Message", "", "RecordCount", out.size());
        });
        b.open("GET", K + "viewedproducts", r -> {
            ObjectNode p = product(r.q("ItemCode"));
            List<ObjectNode> out = new ArrayList<>();
            for (ObjectNode s : productsIn(b, p.path("cat").asText())) if (s != p && out.size() < r.qi("DisplayNum", 6)) out.add(item(s, r.ent));
            return small(o("alsoViewedItems", out));
        });
        b.on("GET", K + "recommendations", r -> {
            ArrayNode out = M.createArrayNode();
            for (ObjectNode p : list(b.db.withArray("products")))
                if (purchaseCount(r.ent, p.path("code").asText()) == 0 && stock(p) > 0 && out.size() < 6)
                    out.add(o("itemCode", p.path("code").asText(), "itemName", p.path("name").asText(), "itemDescription", p.path("desc").asText(),
                            "freeStock", stock(p), "imageUrl", img(p, "medium"), "itemUrl", "products/" + p.path("code").asText(), "matrixGroupItemCode", null));
            return o("result", out, "Message", "", "RecordCount", out.size());
        });
        b.on("GET", K + "cartaccessoryv2", r -> {
            ArrayNode out = M.createArrayNode();
            for (ObjectNode p : list(b.db.withArray("products"))) {
                List<String> forItems = new ArrayList<>();
                for (JsonNode c : p.path("accessoryFor")) if (inCart(r.ent, c.asText()) > 0) forItems.add(c.asText());
                if (!forItems.isEmpty() && inCart(r.ent, p.path("code").asText()) == 0)
                    out.add(item(p, r.ent).set("recommendedFor", arr(forItems)));
            }
            return o("result", out, "message", "", "recordCount", out.size());
        });
        b.on("GET", T + "frequentlyorderedv2", r -> {
            String filter = r.q("CategoryFilter", "");
            List<ObjectNode> items = new ArrayList<>();
            ArrayNode cats = M.createArrayNode();
            for (ObjectNode p : list(b.db.withArray("products"))) {
                int n = purchaseCount(r.ent, p.path("code").asText());
                if (n == 0) continue;
                String cat = p.path("cat").asText();
                if (find(cats, "CategoryCode", cat) == null)
                    cats.add(o("CategoryCode", cat, "CategoryDescription", find(b.db.withArray("categories"), "code", cat).path("name").asText()));
                if (!filter.isBlank() && !List.of(filter.split("\\s*\\|\\s*")).contains(cat)) continue;
                ObjectNode i = item(p, r.ent);
                ObjectNode out = o("ItemCode", i.get("itemCode"), "ItemName", i.get("itemName"), "CategoryCode", cat, "ItemDescription", i.get("itemDescription"),
                        "IconImgURL", i.get("iconImgURL"), "ItemType", "Stock", "FreeStock", stock(p), "Status", "A", "ETAMessage", i.get("etaMessage"),
                        "TotalCartCount", i.get("totalCartCount"), "RestrictedQuantity", 0, "SalesPrice", price(p, r.ent),
                        "IsPromotional", i.get("isPromotional"), "IsNew", i.get("isNew"), "IsClearance", i.get("isClearance"),
                        "IsImproved", i.get("isImproved"), "PurchaseCount", n, "MatrixGroupItemCode", null);
                out.set("QuantityPricing", arr(List.of(o("CurrencyCode", currency(r.ent), "Discount", 0, "ItemCode", p.path("code").asText(),
                        "MaxQuantity", 999999, "MinQuantity", 1, "SalesPrice", price(p, r.ent), "UnitMeasureCode", "EACH",
                        "UnitMeasureDescription", "Each", "UnitMeasureQty", 1, "PricebreakText", "", "IsHighlighted", false))));
                items.add(out);
            }
            items.sort(Comparator.comparingInt(n -> -n.path("PurchaseCount").asInt()));
            int size = r.qi("RecordCount", 10), page = r.qi("RecordStart", 1);
            ObjectNode pd = pageDetail(items.size(), size, page);
            return legacy(o("PageHeader", pd, "CategoryFilters", cats, "FrequentlyOrderedItems", page(items, size, page)), "");
        });

        // ---- gifts ----
        b.on("GET", K + "giftitemsv2", r -> {
            List<ObjectNode> gifts = new ArrayList<>();
            for (JsonNode g : b.db.withArray("gifts")) gifts.add(o("itemCode", g.path("code").asText(), "itemName", g.path("name").asText(),
                    "itemDescription", g.path("desc").asText(), "iconImgURL", "img/" + g.path("code").asText().toLowerCase() + ".png",
                    "freeStock", g.path("stock").asInt(), "status", "A", "giftValue", g.path("value").asInt(), "totalCartCount", inCart(r.ent, g.path("code").asText()),
                    "restrictedQuantity", "0", "giftMessage", "", "giftItemAttributes", List.of()));
            int size = r.qi("RecordCount", 10), page = Math.max(1, r.qi("RecordStart", 1));
            return o("result", o("pageHeader", lowerKeys(pageDetail(gifts.size(), size, page)), "giftItems", page(gifts, size, page)), "Message", "", "RecordCount", gifts.size());
        });
        b.on("GET", K + "giftitemoptionsv2", r -> {
            double total = r.qd("CartTotal", cartSubTotal(r.ent));
            int min = Integer.MAX_VALUE;
            for (JsonNode g : b.db.withArray("gifts")) min = Math.min(min, g.path("value").asInt());
            String message = total >= min ? "Your order earns " + (int) total + " gift points" : "Spend " + currency(r.ent) + " " + min + " to choose a gift";
            return o("result", o("isGiftEnabled", true, "giftMessage", message, "topicName", "Gifts",
                    "convertedPoints", (int) total, "cartQualifiedItemsTotal", total, "isQualified", total >= min), "Message", "", "RecordCount", 1);
        });
        b.on("DELETE", K + "giftitems", r -> {
            remove(r.ent.withArray("cartItems"), n -> n.path("IsReward").asBoolean() || n.path("ItemCode").asText().startsWith("GIFT-"));
            return ok("");
        });

        // ---- lists (legacy and ListService share these paths) ----
        b.on("GET", C + "favouriteslistv2", r -> {
            ArrayNode out = M.createArrayNode();
            for (JsonNode l : r.ent.withArray("lists")) out.add(listSummary(r, l));
            return legacy(out, "");
        });
        b.on("GET", C + "favourites", r -> {
            ArrayNode out = M.createArrayNode();
            int pos = 0;
            for (JsonNode l : r.ent.withArray("lists")) {
                ArrayNode items = M.createArrayNode();
                for (JsonNode i : l.path("ListItems")) {
                    JsonNode p = product(i.path("ItemCode").asText());
                    double unit = price(p, r.ent);
                    int q = i.path("Quantity").asInt();
                    items.add(o("FavouritesID", l.path("FavouritesID").asInt(), "ItemCode", p.path("code").asText(), "ItemName", p.path("name").asText(),
                            "ItemDescription", p.path("desc").asText(), "Quantity", q, "CustomerCode", r.ent.path("EntityCode").asText(r.user.path("EntityCode").asText()),
                            "UnitMeasureCode", "EACH", "UnitMeasureDescription", "Each", "SalesPrice", unit, "ProductExtPrice", money(unit * q),
                            "ProductTax", money(unit * q * tax(r.ent)), "IconImgUrl", img(p, "icon"), "MediumImgUrl", img(p, "medium"),
                            "FreeStock", stock(p), "totalCartCount", inCart(r.ent, p.path("code").asText()), "RestrictedQty", ""));
                }
                out.add(o("FavouritesID", l.path("FavouritesID").asInt(), "CustomerCode", r.user.path("EntityCode").asText(),
                        "FavouritesName", l.path("FavouritesName").asText(), "IsActive", true, "IsDefault", pos == 0, "Position", pos++,
                        "FavouriteListItems", items));
            }
            return o("Result", out, "message", "", "recordCount", out.size());
        });
        b.on("GET", C + "favouriteslistitems", r -> {
            JsonNode l = favList(r, r.q("FavouritesID"));
            ArrayNode items = M.createArrayNode(), others = M.createArrayNode();
            for (JsonNode i : l.path("ListItems")) {
                JsonNode p = product(i.path("ItemCode").asText());
                double unit = price(p, r.ent);
                int q = i.path("Quantity").asInt();
                items.add(o("FavouritesID", l.path("FavouritesID").asText(), "CustomerCode", r.user.path("EntityCode").asText(), "ItemCode", p.path("code").asText(),
                        "ItemName", p.path("name").asText(), "ItemDescription", p.path("desc").asText(), "Quantity", q, "SalesPrice", unit,
                        "ProductExtPrice", money(unit * q), "SingleQuantityPrice", unit, "ProductTax", money(unit * q * tax(r.ent)),
                        "IconImgURL", img(p, "icon"), "MediumImgURL", img(p, "medium"), "FreeStock", stock(p), "RestrictedQty", "0",
                        "ItemStatus", "A", "UnitMeasureCode", "EACH", "UnitMeasureDescription", "Each"));
            }
            for (JsonNode o : r.ent.withArray("lists")) if (o != l) others.add(listSummary(r, o));
            return legacy(o("FavouriteItems", items, "OtherLists", others), "");
        });
        b.on("POST", C + "favourites", r -> {
            String name = r.q("ListName", "").trim();
            if (name.isEmpty()) return legacy(o("FavID", null, "IsSuccess", false), "Please enter a list name.");
            if (find(r.ent.withArray("lists"), "FavouritesName", name) != null)
                return legacy(o("FavID", null, "IsSuccess", false), "A list with this name already exists.");
            int id = ++b.seq;
            r.ent.withArray("lists").add(o("FavouritesID", id, "FavouritesName", name, "ListItems", List.of()));
            return legacy(o("FavID", String.valueOf(id), "IsSuccess", true), "The list has been created.");
        });
        b.on("DELETE", C + "favourites", r -> remove(r.ent.withArray("lists"), n -> n.path("FavouritesName").asText().equalsIgnoreCase(r.q("ListName", "")))
                ? ok("The list has been deleted.") : no("The list was not found."));
        b.on("PUT", C + "favourites", r -> {
            ObjectNode l = find(r.ent.withArray("lists"), "FavouritesName", r.q("ListName", ""));
            String name = r.q("NewListName", "").trim();
            if (l == null) return no("The list was not found.");
            if (name.isEmpty()) return no("Please enter a list name.");
            ObjectNode same = find(r.ent.withArray("lists"), "FavouritesName", name);
            if (same != null && same != l) return no("A list with this name already exists.");
            l.put("FavouritesName", name);
            return ok("The list has been renamed.");
        });
        b.on("POST", C + "favouritesitem", r -> {
            ObjectNode l = favList(r, r.q("FavID"));
            product(r.q("ItemCode"));
            int q = r.qi("Quantity", 1);
            if (q <= 0) return no("Quantity must be more than 0.");
            ObjectNode i = find(l.withArray("ListItems"), "ItemCode", r.q("ItemCode"));
            if (i == null) l.withArray("ListItems").add(o("ItemCode", r.q("ItemCode"), "Quantity", q));
            else i.put("Quantity", i.path("Quantity").asInt() + q);
            return ok("The item has been added to " + l.path("FavouritesName").asText() + ".");
        });
        b.on("PUT", C + "favouritesitemv2", r -> {
            ObjectNode i = find(favList(r, r.q("FavID")).withArray("ListItems"), "ItemCode", r.q("ItemCode", ""));
            int q = r.qi("Quantity", 0);
            if (i == null || q <= 0) return o("Result", false, "Price", 0, "Message", i == null ? "The item is not on this list." : "Quantity must be more than 0.", "RecordCount", 0);
            i.put("Quantity", q);
            return o("Result", true, "Price", price(product(r.q("ItemCode")), r.ent), "Message", "", "RecordCount", 1);
        });
        b.on("DELETE", C + "favouritesitem", r -> remove(favList(r, r.q("FavID")).withArray("ListItems"),
                n -> n.path("ItemCode").asText().equalsIgnoreCase(r.q("ItemCode", ""))) ? ok("") : no("The item is not on this list."));
        b.on("DELETE", C + "favouritesitems", r -> {
            ObjectNode l = favList(r, r.q("FavID"));
            List<String> codes = new ArrayList<>();
            for (JsonNode i : r.body == null ? M.createArrayNode() : r.body) codes.add(f(i, "ItemCode").asText());
            return remove(l.withArray("ListItems"), n -> codes.contains(n.path("ItemCode").asText())) ? ok("") : no("None of the items are on this list.");
        });
        b.on("PUT", C + "bulkmovefavourites", r -> {
            ObjectNode from = favList(r, r.q("OldFavID")), to = favList(r, r.q("NewFavID"));
            JsonNode items = r.body == null ? M.createArrayNode() : r.body.isArray() ? r.body : f(r.body, "Items");
            for (JsonNode i : items) {
                String code = f(i, "ItemCode").asText();
                int q = f(i, "Quantity").asInt(1);
                ObjectNode there = find(to.withArray("ListItems"), "ItemCode", code);
                if (there == null) to.withArray("ListItems").add(o("ItemCode", code, "Quantity", q));
                else there.put("Quantity", there.path("Quantity").asInt() + q);
                if (!r.qb("IsCopy")) remove(from.withArray("ListItems"), n -> n.path("ItemCode").asText().equals(code));
            }
            return ok("");
        });

        // ---- orders, invoices, credits, receipts ----
        b.on("GET", T + "salesorderhistory", r -> orders(r, list(r.ent.withArray("orders"))));
        b.on("GET", T + "salesorderhistorysearch", r -> {
            List<ObjectNode> found = new ArrayList<>();
            for (ObjectNode o : list(r.ent.withArray("orders"))) {
                String date = o.path("SalesOrderDate").asText().substring(0, 10);
                if (r.q("SalesOrderCode") != null && !o.path("SalesOrderCode").asText().toLowerCase().contains(r.q("SalesOrderCode").toLowerCase())) continue;
                if (r.q("ProductCode") != null && !r.q("ProductCode").isBlank() && find(o.path("Lines"), "ItemCode", r.q("ProductCode")) == null) continue;
                if (r.q("Status") != null && !r.q("Status").isBlank() && !o.path("Status").asText().equalsIgnoreCase(r.q("Status"))) continue;
                if (r.q("DateFrom") != null && date.compareTo(isoDay(r.q("DateFrom"))) < 0) continue;
                if (r.q("DateTo") != null && date.compareTo(isoDay(r.q("DateTo"))) > 0) continue;
                found.add(o);
            }
            return orders(r, found);
        });
        b.on("GET", T + "salesorderdetail", r -> {
            ArrayNode out = M.createArrayNode();
            for (JsonNode l : order(r.ent, r.q("SalesOrderCode")).path("Lines"))
                out.add(o("LineNum", l.get("LineNum"), "ItemCode", l.get("ItemCode"), "ItemName", l.get("ItemName"), "ItemDescription", l.get("ItemDescription"),
                        "Quantity", l.get("Quantity"), "UnitPrice", l.get("UnitPrice"), "Total", l.get("Total"), "IsReward", false));
            return o("Result", out);
        });
        b.on("GET", T + "salesorderunified", r -> {
            ObjectNode o = order(r.ent, r.q("SalesOrderCode"));
            ObjectNode d = shipTo(o, o("SalesOrderCode", o.get("SalesOrderCode"), "PaymentMethod", o.get("PaymentMethod"),
                    "ShippingDate", null, "SalesOrderDate", o.get("SalesOrderDate"), "TotalRate", o.get("TotalRate"), "TaxRate", o.get("TaxRate"),
                    "CouponDiscountAmount", 0, "FreightRate", o.get("FreightRate")));
            ArrayNode lines = M.createArrayNode();
            for (JsonNode l : o.path("Lines")) lines.add(o("ItemCode", l.get("ItemCode"), "ItemName", l.get("ItemName"), "IconImgURL", l.get("IconImgURL"),
                    "ItemDescription", l.get("ItemDescription"), "QuantityOrdered", l.get("Quantity"), "SalesPriceRate", l.get("UnitPrice"),
                    "ExtPriceRate", l.get("Total"), "BundleComponents", bundleComponents(r.ent, l)));
            d.set("Detail", lines);
            d.put("PONumber", o.path("PONumber").asText()).put("TrackingStatus", o.path("Status").asText()).put("InvoiceCode", o.path("InvoiceCode").asText())
                    .put("CanCancel", cancellable(o)).put("IsCancelled", o.path("IsCancelled").asBoolean());
            return legacy(d, "");
        });
        b.on("POST", "AccountService/voltexmobileapi/account/transaction/cancelorder", r -> {
            ObjectNode o = order(r.ent, r.q("SalesOrderCode"));
            if (!cancellable(o)) return no("This order can no longer be cancelled.");
            o.put("IsCancelled", true).put("Status", "Cancelled");
            for (JsonNode l : o.path("Lines")) {
                ObjectNode p = product(l.path("ItemCode").asText());
                p.put("stock", stock(p) + l.path("Quantity").asInt());
            }
            return ok("The order has been cancelled.");
        });
        b.on("GET", T + "invoicehistoryv3", r -> {
            List<ObjectNode> inv = new ArrayList<>();
            for (ObjectNode i : list(r.ent.withArray("invoices"))) if (!r.qb("ShowUnpaidOnly") || i.path("Balance").asDouble() > 0) inv.add(i);
            inv.sort(Comparator.comparing(i -> i.path("InvoiceDate").asText()));
            if (!r.qb("SortAscending")) java.util.Collections.reverse(inv);
            int size = r.qi("RecordCount", 10), page = Math.max(1, r.qi("RecordStart", 1));
            ArrayNode out = M.createArrayNode();
            int row = (page - 1) * Math.max(size, 0);
            for (ObjectNode i : page(inv, size, page)) {
                ObjectNode o = (ObjectNode) i.get("Order");
                out.add(shipTo(o, o("Row", ++row, "InvoiceCode", i.get("InvoiceCode"), "InvoiceDate", i.get("InvoiceDate"), "DueTotal", i.get("TotalRate"),
                        "Payments", i.get("AmountPaid"), "Balance", i.get("Balance"), "EnteredAmount", null, "InvoiceDueDate", i.get("DueDate"),
                        "CurrencyCode", currency(r.ent), "Status", i.path("Balance").asDouble() > 0 ? "Unpaid" : "Paid", "CouponDiscountAmount", 0,
                        "FreightRate", o.get("FreightRate"), "ShippingDate", o.get("SalesOrderDate"), "PaymentMethod", o.get("PaymentMethod"),
                        "TotalRate", o.get("TotalRate"), "TaxRate", o.get("TaxRate"), "IsPosted", "Posted", "TrackingNo", "", "Courier", "",
                        "ETA", "", "TrackingStatus", o.get("Status"), "POCode", o.get("PONumber"))));
            }
            return o("Result", o("InvoiceHistory", out, "PageDetail", List.of(pageDetail(inv.size(), size, page))), "message", "", "recordCount", inv.size());
        });
        b.on("GET", T + "invoiceunified", r -> {
            ObjectNode i = invoice(r.ent, r.q("InvoiceCode")), o = (ObjectNode) i.get("Order");
            ObjectNode d = shipTo(o, o("InvoiceCode", i.get("InvoiceCode"), "PaymentMethod", o.get("PaymentMethod"), "ShippingDate", o.get("SalesOrderDate"),
                    "InvoiceDate", i.get("InvoiceDate"), "TotalRate", i.get("TotalRate"), "TaxRate", o.get("TaxRate"), "CouponDiscountAmount", 0,
                    "FreightRate", o.get("FreightRate")));
            ArrayNode lines = M.createArrayNode();
            for (JsonNode l : o.path("Lines")) lines.add(o("ItemCode", l.get("ItemCode"), "ItemName", l.get("ItemName"), "IconImgURL", l.get("IconImgURL"),
                    "ItemDescription", l.get("ItemDescription"), "QuantityAllocated", l.get("Quantity"), "QuantityShipped", l.get("Quantity"),
                    "QuantityBackordered", 0, "SalesPriceRate", l.get("UnitPrice"), "ExtPriceRate", l.get("Total"), "Received", l.get("Received"),
                    "BundleComponents", List.of(), "ItemType", "Stock"));
            d.set("Detail", lines);
            // this endpoint's due date comes as "M/d/yyyy h:mm:ss a", the form the invoice details and payment screens parse
            d.put("TrackingStatus", o.path("Status").asText()).put("DueDate", LocalDateTime.parse(i.path("DueDate").asText())
                    .format(java.time.format.DateTimeFormatter.ofPattern("M/d/yyyy h:mm:ss a", java.util.Locale.ENGLISH))).put("PONumber", o.path("PONumber").asText())
                    .put("AmountPaid", i.path("AmountPaid").asDouble()).put("Balance", i.path("Balance").asDouble()).put("SalesOrderCode", o.path("SalesOrderCode").asText());
            return legacy(d, "");
        });
        b.on("PUT", T + "markitemreceivedv2", r -> {
            ObjectNode o = (ObjectNode) invoice(r.ent, r.q("InvoiceCode")).get("Order");
            // Without an ItemCode the whole invoice is marked.
            boolean received = !"false".equalsIgnoreCase(r.q("IsReceived"));
            if (r.q("ItemCode") == null) for (JsonNode x : o.path("Lines")) ((ObjectNode) x).put("Received", received);
            else {
                ObjectNode l = find(o.path("Lines"), "ItemCode", r.q("ItemCode"));
                if (l == null) return no("The item is not on this invoice.");
                l.put("Received", received);
            }
            boolean all = true;
            for (JsonNode x : o.path("Lines")) all &= x.path("Received").asBoolean();
            if (all) o.put("Status", "Received");
            return ok("");
        });
        b.on("GET", T + "viewdocument", r -> {
            String type = r.q("DocumentType", "Invoice"), code = r.q("DocumentCode", "");
            StringBuilder text = new StringBuilder(type + " " + code);
            if (type.toLowerCase().startsWith("inv")) for (JsonNode l : invoice(r.ent, code).path("Order").path("Lines")) text.append(" | ").append(l.path("ItemCode").asText()).append(" x").append(l.path("Quantity").asInt());
            else if (type.toLowerCase().startsWith("sal") || type.toLowerCase().startsWith("ord")) order(r.ent, code);
            return legacy(Base64.getEncoder().encodeToString(pdf(text.toString())), "");
        });
        b.on("GET", T + "accountsummaryv2", r -> {
            LocalDate today = LocalDate.now(), eom = today.withDayOfMonth(today.lengthOfMonth());
            double balance = 0, total = 0, notDue = 0, dueMonth = 0, over = 0, credits = 0;
            for (JsonNode i : r.ent.withArray("invoices")) {
                double bal = i.path("Balance").asDouble();
                LocalDate due = LocalDateTime.parse(i.path("DueDate").asText()).toLocalDate();
                balance += bal; total += i.path("TotalRate").asDouble();
                if (due.isBefore(today)) over += bal; else if (!due.isAfter(eom)) dueMonth += bal; else notDue += bal;
            }
            for (JsonNode c : r.ent.withArray("credits")) credits += c.path("Balance").asDouble();
            return legacy(o("AccountBalance", money(balance - credits), "TotalInvoiceAmount", money(total), "NotDue", money(notDue),
                    "EndOfMonthDate", eom.toString(), "DueThisMonth", money(dueMonth), "OverDue", money(over), "TotalCredits", money(credits)), "");
        });
        b.on("GET", T + "receipthistoryv2", r -> {
            List<ObjectNode> all = list(r.ent.withArray("receipts"));
            int size = r.qi("RecordCount", 10), page = Math.max(1, r.qi("RecordStart", 1)), row = (page - 1) * Math.max(size, 0);
            ArrayNode out = M.createArrayNode();
            for (ObjectNode x : page(all, size, page)) out.add(o("Row", ++row, "ReceivableCode", x.get("ReceivableCode"), "DatePaid", x.get("DatePaid"),
                    "AmountPaidRate", x.get("Amount"), "BalanceRate", 0, "CurrencyCode", currency(r.ent), "PaymentType", x.get("PaymentType"),
                    "IsPosted", true, "IsVoided", false));
            return legacy(o("PageDetail", List.of(pageDetail(all.size(), size, page)), "ReceiptHistory", out), "");
        });
        b.on("GET", T + "receiptunified", r -> {
            ObjectNode x = find(r.ent.withArray("receipts"), "ReceivableCode", r.q("ReceiptCode", ""));
            if (x == null) throw new Fail(404, "ReceiptNotFound", "Receipt " + r.q("ReceiptCode") + " was not found");
            double allocated = 0;
            for (JsonNode i : x.path("Items")) allocated += i.path("Allocation").asDouble();
            return legacy(o("ReceivableCode", x.get("ReceivableCode"), "ReceiptNumber", x.get("ReceivableCode"), "ReceivedFrom", r.ent.path("BusinessName").asText(),
                    "CustomerCode", r.user.path("EntityCode").asText(), "CustomerName", r.ent.path("BusinessName").asText(),
                    "Address", r.ent.path("Address").asText(), "City", r.ent.path("City").asText(), "State", r.ent.path("State").asText(),
                    "PostalCode", r.ent.path("PostalCode").asText(), "Telephone", r.ent.path("BusinessPhone").asText(),
                    "DatePaid", x.get("DatePaid"), "Date", x.get("DatePaid"), "PaymentType", x.get("PaymentType"), "PaymentMethod", x.get("PaymentType"),
                    "AmountPaidRate", x.get("Amount"), "Amount", x.get("Amount"), "AmountAllocated", money(allocated),
                    "BalanceRate", money(x.path("Amount").asDouble() - allocated), "CurrencyCode", currency(r.ent), "MaskedCard", x.path("MaskedCard").asText(""),
                    "Branch", "", "ChequeNumber", "", "Reference", "", "Items", x.get("Items")), "");
        });
        b.on("GET", T + "creditunifiedv2", r -> {
            ObjectNode c = find(r.ent.withArray("credits"), "CreditCode", r.q("CreditCode", ""));
            if (c == null) throw new Fail(404, "CreditNotFound", "Credit " + r.q("CreditCode") + " was not found");
            ArrayNode lines = M.createArrayNode();
            for (JsonNode l : c.path("Lines")) lines.add(o("ExtPriceRate", l.get("Total"), "IconImgURL", l.get("IconImgURL"), "ItemCode", l.get("ItemCode"),
                    "ItemDescription", l.get("ItemDescription"), "ItemName", l.get("ItemName"), "QuantityOrdered", l.get("Quantity"), "SalesPriceRate", l.get("UnitPrice")));
            return legacy(o("CreditNo", c.get("CreditCode"), "DateCreated", c.get("Date"), "TaxRate", c.get("TaxRate"), "TotalRate", c.get("TotalRate"),
                    "Balance", c.get("Balance"), "Reserved", c.get("Reserved"), "Detail", lines, "Allocation", c.get("Allocation")), "");
        });
        b.on("GET", P + "customercredit", r -> {
            ArrayNode out = M.createArrayNode();
            for (JsonNode c : r.ent.withArray("credits")) if (c.path("Balance").asDouble() > 0)
                out.add(o("CreditCode", c.get("CreditCode"), "AvailableRate", c.get("Balance"), "AllocatedRate",
                        money(c.path("TotalRate").asDouble() - c.path("Balance").asDouble()), "ReservedRate", c.get("Reserved"), "AmountRate", c.get("TotalRate")));
            return legacy(out, "");
        });
        b.on("POST", P + "customercredit", r -> {
            ObjectNode inv = invoice(r.ent, f(r.body, "invoiceCode").asText());
            for (JsonNode cn : f(r.body, "creditNotes")) {
                ObjectNode c = find(r.ent.withArray("credits"), "CreditCode", f(cn, "CreditCode").asText());
                double amt = f(cn, "CreditsToApply").asDouble();
                if (c == null) return no("Credit " + f(cn, "CreditCode").asText() + " was not found.");
                if (amt <= 0 || amt > c.path("Balance").asDouble() + 0.001 || amt > inv.path("Balance").asDouble() + 0.001)
                    return no("The credit amount is more than is available.");
                c.put("Balance", money(c.path("Balance").asDouble() - amt));
                c.withArray("Allocation").add(o("InvoiceCode", inv.get("InvoiceCode"), "AllocatedAmt", amt));
                inv.put("Balance", money(inv.path("Balance").asDouble() - amt)).put("AmountPaid", money(inv.path("AmountPaid").asDouble() + amt));
            }
            return ok("The credits have been applied.");
        });
        b.on("POST", P + "invoicemultiplepaymentv4", r -> {
            List<ObjectNode[]> alloc = new ArrayList<>();
            for (JsonNode d : f(r.body, "InvDetails")) alloc.add(new ObjectNode[]{invoice(r.ent, f(d, "InvoiceCode").asText()), o("a", f(d, "AmtToPay").asDouble())});
            String declined = alloc.isEmpty() ? "No invoices to pay." : !b.cardApproved ? "The card payment was declined." : null;
            if (declined != null) return legacy(o("ReceiptCode", "", "IsApproved", false, "Message", declined), declined);
            JsonNode card = find(r.ent.withArray("cards"), "CreditCardCode", r.q("CreditCardCode", ""));
            ObjectNode rc = receipt(r.ent, alloc, "Credit Card", card == null ? "" : card.path("MaskedCardNumber").asText());
            return legacy(o("ReceiptCode", rc.get("ReceivableCode"), "IsApproved", true, "Message", "Payment approved."), "");
        });
        b.on("GET", P + "paymentmethodv3", r -> {
            ArrayNode out = M.createArrayNode();
            out.add(o("PaymentMethodCode", "Check/Cheque", "PaymentTermCode", "ACCOUNT", "PaymentTermDescription", "Charge to account", "IsDefault", true));
            out.add(o("PaymentMethodCode", "Credit Card", "PaymentTermCode", "CREDITCARD", "PaymentTermDescription", "Credit card", "IsDefault", false));
            return o("RecordCount", out.size(), "Message", "", "Result", o("PaymentMethods", out, "Cards", cards(r.ent, false)));
        });

        // ---- cart checkout ----
        b.on("GET", C + "cartdefaults", r -> {
            JsonNode c = countryInfo(r.ent);
            // The app puts the amount still to spend in place of {0} as the cart changes.
            return legacy(o("FreeShippingMessages", o("MinSpendMessage", "Spend {0} more for free delivery",
                            "QualifiedMessage", "Your order qualifies for free delivery"),
                    "OrderFreeShippingAmount", o("OrderValueAmountTo", c.path("freeShipping").asDouble(), "OrderValueAmountCharge", c.path("freight").asDouble()),
                    "FreeShippingTopicCode", "FreeShipping", "ShowAccessoryProductsOnCartPage", true), "");
        });
        b.on("POST", C + "placeorderccv10", r -> {
            JsonNode body = r.body == null ? M.createObjectNode() : r.body;
            JsonNode items = f(body, "LineItems").isArray() && f(body, "LineItems").size() > 0 ? f(body, "LineItems") : r.ent.withArray("cartItems");
            if (items.size() == 0) return legacy(List.of(placed(false, false, "Your cart is empty.", "")), "Your cart is empty.");
            if (r.ent.path("RequiredPO").asBoolean() && f(body, "PoCode").asText("").isBlank())
                return legacy(List.of(placed(false, false, "A purchase order number is required.", "")), "A purchase order number is required.");
            String term = f(body, "PaymentTermCode").asText("ACCOUNT");
            boolean card = term.toUpperCase(Locale.ROOT).contains("CARD") || f(body, "CreditCardInfo").isObject() || !f(body, "CreditCardCode").asText("").isEmpty();
            if (card && !b.cardApproved) return legacy(List.of(placed(false, false, "The order was not placed.", "The card payment was declined.")), "The card payment was declined.");
            ArrayNode lines = lines(r.ent, items);
            String ship = f(body, "ShiptoCode").asText("");
            ObjectNode order = placeOrder(r.ent, lines, ship, f(body, "PoCode").asText(""), card ? "Credit Card" : "Account", now(), b.next("SO-" + country(r.ent) + "-"), true);
            ObjectNode inv = invoice(r.ent, order, b.next("INV-" + country(r.ent) + "-"), 0);
            if (card) receipt(r.ent, List.<ObjectNode[]>of(new ObjectNode[]{inv, o("a", inv.path("Balance").asDouble())}), "Credit Card", "");
            r.ent.putArray("cartItems");
            return legacy(List.of(placed(true, card, "Order " + order.path("SalesOrderCode").asText() + " has been placed.", card ? "Payment approved." : "")
                    .put("SalesOrderCode", order.path("SalesOrderCode").asText())), "");
        });
        b.on("GET", C + "checkoutdefaultsv4", r -> {
            JsonNode c = countryInfo(r.ent);
            ObjectNode ship = null;
            for (JsonNode a : r.ent.withArray("addresses")) if (ship == null || a.path("IsDefault").asBoolean()) ship = (ObjectNode) a;
            ArrayNode shipTo = M.createArrayNode();
            if (ship != null) shipTo.add(ship.deepCopy().put("Country", country(r.ent)));
            return legacy(o("DefaultBillTo", arr(List.of(o("CustomerName", r.ent.path("BusinessName").asText(), "Address", r.ent.path("Address").asText(),
                            "City", r.ent.path("City").asText(), "State", r.ent.path("State").asText(), "PostalCode", r.ent.path("PostalCode").asText(),
                            "Country", country(r.ent), "Telephone", r.ent.path("BusinessPhone").asText(), "AddressType", "Billing",
                            "IsRequiredPO", r.ent.path("RequiredPO").asBoolean(), "DisplayCoupon", true, "IsCreditHold", r.ent.path("CreditHold").asBoolean(), "ShowConfirmation", false))),
                    "DefaultShipTo", shipTo,
                    "DefaultPayment", arr(List.of(o("PaymentTermCode", "ACCOUNT", "PaymentTermDescription", "Charge to account", "PaymentType", "Account"))),
                    "DefaultShipping", arr(List.of(o("FlatCharge", String.valueOf(c.path("freight").asDouble()), "ShippingMethodCode", "STANDARD",
                            "ShippingMethodDescription", "Standard delivery", "OrderValueAmountCharge", c.path("freight").asDouble(),
                            "OrderValueAmountTo", c.path("freeShipping").asDouble()))),
                    "CheckoutOptions", arr(List.of(o("OptionName", "RequiredPO", "OptionValue", String.valueOf(r.ent.path("RequiredPO").asBoolean())))),
                    "ETAOptions", arr(List.of(o("DisplayETA", true))),
                    "DefaultCard", cards(r.ent, true)), "");
        });
        // A card payment for a placed order: declined unless a test approves card payments.
        b.on("POST", P + "authorizeccpaymentv3", r -> {
            ObjectNode order = order(r.ent, r.q("SalesOrderCode"));
            if (!b.cardApproved) return legacy(o("IsApproved", false, "Message", "The card payment was declined.", "ReceiptCode", ""), "The card payment was declined.");
            ObjectNode inv = find(r.ent.withArray("invoices"), "SalesOrderCode", order.path("SalesOrderCode").asText());
            if (inv == null) inv = invoice(r.ent, order, b.next("INV-" + country(r.ent) + "-"), 0);
            ObjectNode rct = receipt(r.ent, List.<ObjectNode[]>of(new ObjectNode[]{inv, o("a", inv.path("Balance").asDouble())}), "Credit Card", "");
            return legacy(o("IsApproved", true, "Message", "Payment approved.", "ReceiptCode", rct.path("ReceivableCode").asText()), "");
        });
    }

    // ---- helpers -------------------------------------------------------------------------

    static ObjectNode session(BackendStandIn b, ObjectNode u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        b.tokens.put(token, u);
        return o("userName", u.path("UserName").asText(), "priceLevel", b.db.path("entities").path(u.path("EntityCode").asText()).path("PriceLevel").asText(),
                "entityCode", u.path("EntityCode").asText(), "contactCode", u.path("UserCode").asText(), "firstName", u.path("FirstName").asText(),
                "ismetroadl", false, "isorderonly", orderOnly(u), "access_token", token, "token_type", "bearer", "expires_in", "86399");
    }

    static boolean orderOnly(JsonNode u) { return u.path("AccessLevel").asText().equalsIgnoreCase("Order Only"); }

    static ObjectNode config(BackendStandIn b) {
        ArrayNode out = M.createArrayNode();
        b.db.path("config").fields().forEachRemaining(e -> out.add(o("Name", e.getKey(), "Value", e.getValue().asText())));
        return o("Result", out, "Message", "", "RecordCount", out.size());
    }

    static ObjectNode userData(ObjectNode u, ObjectNode ent) {
        return o("Address", ent.path("Address").asText(), "BusinessEmail", ent.path("BusinessEmail").asText(), "BusinessName", ent.path("BusinessName").asText(),
                "BusinessPhone", ent.path("BusinessPhone").asText(), "Country", country(ent), "County", "", "EmailAddress", u.path("UserName").asText(),
                "FirstName", u.path("FirstName").asText(), "LastName", u.path("LastName").asText(), "PostalCode", ent.path("PostalCode").asText(),
                "State", ent.path("State").asText(), "Telephone", u.path("Mobile").asText(), "TaxNumber", ent.path("TaxNumber").asText(),
                "SpclDeliveryNotes", "", "City", ent.path("City").asText(), "RequiredPO", ent.path("RequiredPO").asBoolean(),
                "SubscribeUpdates", u.path("SubscribeUpdates").asBoolean(), "UserCode", u.path("UserCode").asText(), "EntityCode", u.path("EntityCode").asText(),
                "PriceLevel", ent.path("PriceLevel").asText(), "IsTCAccepted", true, "IsPPAccepted", true, "TCVersion", "1", "PPVersion", "1",
                "SMSDispatchNotif", u.path("SMSDispatchNotif").asBoolean(true), "AbandonCartNotif", u.path("AbandonCartNotif").asBoolean(true),
                "IsDefault", u.path("IsDefault").asBoolean(), "AuthorityTLWoS", false, "ElecLicense", ent.path("ElecLicense").asText());
    }

    static List<ObjectNode> contacts(BackendStandIn b, Req r) {
        List<ObjectNode> l = new ArrayList<>();
        for (ObjectNode u : list(b.db.withArray("contacts")))
            if (u.path("EntityCode").equals(r.user.path("EntityCode")) && !u.path("Deleted").asBoolean()) l.add(u);
        return l;
    }

    static ObjectNode contact(BackendStandIn b, Req r, String code) {
        for (ObjectNode u : contacts(b, r)) if (u.path("UserCode").asText().equalsIgnoreCase(code)) return u;
        return null;
    }

    static String missing(Req r, String... keys) {
        for (String k : keys) if (r.q(k) == null || r.q(k).isBlank()) return k;
        return null;
    }

    static void address(Req r, ObjectNode a) {
        if (r.q("CompanyName") != null) a.put("ShipToName", r.q("CompanyName"));
        for (String k : List.of("Email", "Telephone", "Address", "City", "State", "PostalCode", "AddressType", "SpecialDeliveryNotes"))
            if (r.q(k) != null) a.put(k, r.q(k));
        if (r.q("AuthorityTLWoS") != null) a.put("AuthorityTLWoS", r.qb("AuthorityTLWoS"));
        if (!a.has("IsDefault")) a.put("IsDefault", false);
    }

    static boolean makeDefault(ObjectNode ent, String code) {
        if (find(ent.withArray("addresses"), "ShipToCode", code) == null) return false;
        for (JsonNode a : ent.withArray("addresses")) ((ObjectNode) a).put("IsDefault", a.path("ShipToCode").asText().equalsIgnoreCase(code));
        return true;
    }

    static ArrayNode cards(ObjectNode ent, boolean lastUsed) {
        ArrayNode out = M.createArrayNode();
        int year = LocalDate.now().getYear(), month = LocalDate.now().getMonthValue();
        for (JsonNode c : ent.withArray("cards")) {
            if (lastUsed && !c.path("IsDefault").asBoolean()) continue;
            ObjectNode n = ((ObjectNode) c).deepCopy();
            n.put("CustomerCode", ent.path("EntityCode").asText(""));
            n.put("IsExpired", c.path("ExpYear").asInt() < year || (c.path("ExpYear").asInt() == year && c.path("ExpMonth").asInt() < month));
            out.add(n);
        }
        return out;
    }

    static List<ObjectNode> notifications(BackendStandIn b, Req r) {
        List<ObjectNode> l = new ArrayList<>();
        for (ObjectNode n : list(b.db.withArray("notifications"))) {
            String e = n.path("EntityCode").asText();
            if (e.isEmpty() || e.equals(r.user.path("EntityCode").asText())) l.add(n);
        }
        return l;
    }

    static ObjectNode prefs(ObjectNode u) {
        if (!u.has("Prefs")) u.set("Prefs", o("AccountDue", true, "CartItems", true, "ContactCode", u.path("UserCode").asText(), "NewProducts", true,
                "OrderUpdates", true, "Others", true, "Promotions", true, "TeldevikNews", true));
        return (ObjectNode) u.get("Prefs");
    }

    static List<ObjectNode> productsIn(BackendStandIn b, String cat) {
        List<ObjectNode> l = new ArrayList<>();
        for (ObjectNode p : list(b.db.withArray("products"))) {
            String c = p.path("cat").asText();
            for (JsonNode x = find(b.db.withArray("categories"), "code", c); x != null; x = find(b.db.withArray("categories"), "code", x.path("parent").asText()))
                if (x.path("code").asText().equalsIgnoreCase(cat)) { l.add(p); break; }
        }
        return l;
    }

    static ObjectNode itemPage(List<ObjectNode> items, int size, int page, String web) {
        page = Math.max(1, page);
        return small(o("pageHeader", lowerKeys(pageDetail(items.size(), size, page)), "categoryItems", page(items, size, page), "webDescription", web));
    }

    static ObjectNode lowerKeys(ObjectNode n) {
        ObjectNode out = M.createObjectNode();
        n.fields().forEachRemaining(e -> out.set(Character.toLowerCase(e.getKey().charAt(0)) + e.getKey().substring(1), e.getValue()));
        return out;
    }

    static ObjectNode details(ObjectNode p, ObjectNode ent) {
        ObjectNode d = item(p, ent);
        d.put("warranty", "12 months").put("minimumOrderQty", 1).put("outerCarton", "").put("innerCarton", "").put("summary", p.path("desc").asText())
                .put("productVideo", p.path("video").asText("")).put("isCallToOrder", false).put("webDescription", "<p>" + p.path("desc").asText() + "</p>")
                .put("restrictedQty", "0").put("regularPrice", (int) p.path("regular").asDouble(price(p, ent)));
        d.set("unitAvailability", arr(List.of(o("unitMeasureCode", "EACH", "unitMeasureDescription", "Each", "unitMeasureQty", 1,
                "upcCode", p.path("barcode").asText(), "freeStock", stock(p)))));
        return d;
    }

    static ObjectNode listSummary(Req r, JsonNode l) {
        double total = 0, single = 0;
        for (JsonNode i : l.path("ListItems")) {
            double unit = price(product(i.path("ItemCode").asText()), r.ent);
            total += unit * i.path("Quantity").asInt();
            single += unit;
        }
        return o("CustomerCode", r.user.path("EntityCode").asText(), "FavouritesID", l.path("FavouritesID").asText(), "FavouritesName", l.path("FavouritesName").asText(),
                "IsActive", true, "IsDefault", false, "ItemCount", l.path("ListItems").size(), "SingleQuantityTotal", money(single), "Total", money(total));
    }

    static ObjectNode favList(Req r, String id) {
        ObjectNode l = find(r.ent.withArray("lists"), "FavouritesID", id == null ? "" : id);
        if (l == null) throw new Fail(404, "ListNotFound", "List " + id + " was not found");
        return l;
    }

    static ObjectNode orders(Req r, List<ObjectNode> all) {
        int size = r.qi("RecordCount", 10), page = Math.max(1, r.qi("RecordStart", 1)), row = (page - 1) * Math.max(size, 0);
        ArrayNode out = M.createArrayNode();
        for (ObjectNode o : page(all, size, page))
            out.add(shipTo(o, o("Row", ++row, "SalesOrderCode", o.get("SalesOrderCode"), "SalesOrderDate", o.get("SalesOrderDate"), "TotalRate", o.get("TotalRate"),
                    "TaxRate", o.get("TaxRate"), "CouponDiscountAmount", 0, "FreightRate", o.get("FreightRate"), "Notes", "", "DownloadEmailSentDate", null,
                    "ShippingDate", null, "TransactionState", o.get("Status"), "PaymentMethod", o.get("PaymentMethod"), "ElectronicDownloadItemCount", 0,
                    "TrackingNumber", "", "TrackingStatus", o.get("Status"), "TrackingLink", "", "Type", "Sales Order", "PONumber", o.get("PONumber"))));
        return o("RecordCount", all.size(), "Result", o("OrderHistory", out, "PageDetail", List.of(pageDetail(all.size(), size, page))), "Message", "");
    }

    static ObjectNode shipTo(ObjectNode order, ObjectNode into) {
        JsonNode a = order.path("ShipTo");
        return into.put("ShipToName", a.path("ShipToName").asText()).put("ShipToAddress", a.path("Address").asText()).put("ShipToCity", a.path("City").asText())
                .put("ShipToState", a.path("State").asText()).put("ShipToPostalCode", a.path("PostalCode").asText()).put("ShipToCountry", a.path("Country").asText(""))
                .put("ShipToPhone", a.path("Telephone").asText()).put("DeliveryNotes", a.path("SpecialDeliveryNotes").asText(""));
    }

    /** The day of a search date as yyyy-MM-dd: the app sends MM-dd-yyyy; an ISO date or date-time is cut to its day. */
    static String isoDay(String d) {
        return d.matches("\\d{2}-\\d{2}-\\d{4}") ? d.substring(6) + "-" + d.substring(0, 5) : d.substring(0, Math.min(10, d.length()));
    }

    /** The parts of a bundle line (seed "components" of its item, times the ordered quantity) at their own prices; none for other lines. */
    static ArrayNode bundleComponents(ObjectNode ent, JsonNode line) {
        ArrayNode out = M.createArrayNode();
        for (JsonNode c : product(line.path("ItemCode").asText()).path("components")) {
            ObjectNode q = product(c.get(0).asText());
            int qty = c.get(1).asInt() * line.path("Quantity").asInt();
            out.add(o("ItemCode", q.get("code"), "ItemName", q.get("name"), "IconImgURL", img(q, "icon"), "ItemDescription", q.get("desc"),
                    "QuantityOrdered", qty, "SalesPriceRate", price(q, ent), "ExtPriceRate", money(price(q, ent) * qty)));
        }
        return out;
    }

    static boolean cancellable(JsonNode o) { return o.path("Status").asText().equals("Processing") && o.path("InvoiceCode").asText().isEmpty(); }

    static ObjectNode placed(boolean order, boolean paid, String orderMsg, String payMsg) {
        return o("SalesOrderSuccessful", order, "PaymentSuccessful", paid, "SalesOrderMessage", orderMsg, "PaymentMessage", payMsg);
    }

    /** A one-page PDF that shows the given line. */
    static byte[] pdf(String text) {
        String t = text.replace("\\", "").replace("(", "").replace(")", "");
        String stream = "BT /F1 10 Tf 40 800 Td (" + t + ") Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder s = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) { offsets.add(s.length()); s.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n"); }
        int xref = s.length();
        s.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) s.append(String.format("%010d 00000 n \n", o));
        s.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return s.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
