package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static backend.BackendStandIn.*;
import static backend.LegacyApi.*;
import static backend.Store.*;

/**
 * The backend stand-in's newer services: CartService, ProductService, NotificationsService,
 * ContentService (topics), AccountServiceV2, the stock-sharing service
 * (CommunityService/stocksharing/..., {errors, success: {data}}), loyalty ({data, errors}), and the
 * Wistia oEmbed
 * and DropInBlog paths. The app has no LoyaltyService interface yet: the loyalty paths are chosen
 * here (LoyaltyService/loyalty/getBanners/v1, getMyRewards/v1, getMyRewardDetails/v1?RewardId=,
 * getTeldevikRewardBanners/v1, getTeldevikRewardsData/v1) and the interface should use them.
 */
final class ServiceApi {
    private ServiceApi() { }

    static final String S = "CommunityService/stocksharing/", L = "LoyaltyService/loyalty/";

    static void register(BackendStandIn b) {
        // ---- cart ----
        b.on("POST", C + "cartitem", r -> {
            addToCart(r.ent, r.need("ItemCode"), r.qi("Quantity", 0), null, r.qb("IsReward"));
            return ok("The item has been added to your cart.");
        });
        b.on("POST", C + "cartitems", r -> {
            for (JsonNode i : r.body == null ? M.createArrayNode() : r.body) product(f(i, "ItemCode").asText());
            for (JsonNode i : r.body == null ? M.createArrayNode() : r.body) addToCart(r.ent, f(i, "ItemCode").asText(), f(i, "Quantity").asInt(), null, false);
            return ok("The items have been added to your cart.");
        });
        b.on("POST", C + "cartitemkit", r -> {
            ObjectNode line = addToCart(r.ent, r.need("ItemCode"), r.qi("Quantity", 0), r.body == null ? M.createArrayNode() : r.body, false);
            return o("Result", true, "Message", "The kit has been added to your cart.", "CartID", line.get("CartID"));
        });
        b.on("DELETE", C + "cartitem", r -> remove(r.ent.withArray("cartItems"), n -> n.path("ItemCode").asText().equalsIgnoreCase(r.q("ItemCode", "")) && !n.has("Kit"))
                ? ok("") : no("The item is not in your cart."));
        b.on("DELETE", C + "cartitemkit", r -> remove(r.ent.withArray("cartItems"), n -> n.path("CartID").asText().equalsIgnoreCase(r.q("CartID", "")))
                ? ok("") : no("The kit is not in your cart."));
        b.on("PUT", C + "cartitemv2", r -> {
            ObjectNode line = find(r.ent.withArray("cartItems"), "ItemCode", r.q("ItemCode", ""));
            int q = r.qi("Quantity", 0);
            if (line == null) return o("Result", false, "Message", "The item is not in your cart.", "Price", 0);
            // The gift screen and the product page's − lower a line to 0 to take it out of the cart.
            if (q <= 0 && remove(r.ent.withArray("cartItems"), n -> n == line))
                return o("Result", true, "Message", "", "Price", 0, "RecordCount", 1);
            line.put("Quantity", q);
            return o("Result", true, "Message", "", "Price", line.get("Price"), "RecordCount", 1);
        });
        b.on("PUT", C + "cartitemkit", r -> {
            ObjectNode line = find(r.ent.withArray("cartItems"), "CartID", r.q("CartID", ""));
            if (line == null || r.qi("Quantity", 0) <= 0) return no(line == null ? "The kit is not in your cart." : "Quantity must be more than 0.");
            line.put("Quantity", r.qi("Quantity", 0));
            return ok("");
        });
        b.on("GET", C + "cartcount", r -> legacy((double) r.ent.withArray("cartItems").size(), ""));
        b.on("GET", C + "cartitemv5", r -> {
            ArrayNode out = M.createArrayNode();
            for (JsonNode c : r.ent.withArray("cartItems")) out.add(cartLine(r.ent, c));
            return legacy(out, "");
        });
        b.on("POST", C + "clearshoppingcart", r -> {
            r.ent.putArray("cartItems");
            return ok("");
        });
        b.on("PUT", C + "reorder", r -> {
            ObjectNode order = order(r.ent, r.q("SalesOrderCode"));
            for (JsonNode l : order.path("Lines")) addToCart(r.ent, l.path("ItemCode").asText(), l.path("Quantity").asInt(), null, false);
            return ok("The items of " + order.path("SalesOrderCode").asText() + " have been added to your cart.");
        });
        b.on("POST", C + "cartfavouritesitem", r -> {
            ObjectNode l = favList(r, f(r.body, "favId").asText());
            for (JsonNode i : f(r.body, "cartItems")) {
                String code = f(i, "itemCode").asText();
                product(code);
                ObjectNode there = find(l.withArray("ListItems"), "ItemCode", code);
                if (there == null) l.withArray("ListItems").add(o("ItemCode", code, "Quantity", f(i, "quantity").asInt(1)));
                else there.put("Quantity", there.path("Quantity").asInt() + f(i, "quantity").asInt(1));
            }
            if (f(r.body, "clearCart").asBoolean()) r.ent.putArray("cartItems");
            return ok("The cart has been saved to " + l.path("FavouritesName").asText() + ".");
        });

        // ---- product ----
        b.open("GET", K + "monthlyspecialv5", r -> small(b.db.withArray("specials")));
        for (String v : List.of("itemdetailunifiedv3", "itemdetailunifiedv4")) b.open("GET", K + v, r -> {
            ObjectNode p = product(r.q("ItemCode")), d = details(p, r.ent);
            d.put("itemType", "Stock").put("isForIxnoRia", stock(p) == 0).put("notifyOnItemAvail", false).put("pricing", "")
                    .put("productURL", "products/" + p.path("code").asText()).put("etaAdressMessage", "").put("minimumOrderQty", 1.0)
                    .put("regularPrice", p.path("regular").asDouble(price(p, r.ent))).put("totalCartCount", (double) inCart(r.ent, p.path("code").asText()));
            d.set("bundleComponents", M.createArrayNode());
            d.set("matrixPriceRange", null);
            ProductPageApi.shape(b, p, d, r.ent);
            if (r.qb("IsReward") && r.ent != null) {
                // The customer's reward on this item, with the status the rewards answer gives it (in the cart once
                // claimed, else unlocked by the period's spend); an item that is no reward of the period is "Available".
                ObjectNode rw = rewards(r, null);
                JsonNode x = M.createObjectNode();
                for (JsonNode y : rw.path("rewards")) if (y.path("itemCode").asText().equals(p.path("code").asText())) x = y;
                d.set("rewardDetails", o("currentAmount", rw.path("currentAmount").asDouble(), "rewardDescription", x.path("title").asText("Reward item"),
                        "rewardId", x.path("id").asInt(), "spendAmount", x.path("spendAmount").asDouble(), "status", x.path("status").asText("Available"),
                        "statusMessage", x.path("message").asText(), "startDate", rw.path("startDate").asText(), "endDate", rw.path("endDate").asText()));
            }
            return small(d);
        });
        b.open("GET", K + "categoryvideos", r -> {
            ArrayNode out = M.createArrayNode();
            for (JsonNode v : b.db.path("videos").path(r.q("CategoryCode", ""))) out.add(o("videoCode", v.get(0).asText(), "videoTitle", v.get(1).asText()));
            return small(o("categoryVideos", out));
        });

        // ---- notifications ----
        b.on("GET", A + "account/viewnotificationsv2", r -> {
            List<ObjectNode> all = new ArrayList<>();
            String cat = r.q("Category", "");
            for (ObjectNode n : notifications(b, r)) {
                if (r.qb("IsNew") && n.path("HasRead").asBoolean()) continue;
                if (!cat.isBlank() && !cat.equalsIgnoreCase("All") && !cat.equalsIgnoreCase(category(n.path("NotificationType").asText()))) continue;
                all.add(n);
            }
            all.sort((x, y) -> y.path("DateCreated").asText().compareTo(x.path("DateCreated").asText()));
            int size = r.qi("RecordCount", 10), page = Math.max(1, r.qi("RecordStart", 1)), row = (page - 1) * Math.max(size, 0);
            ArrayNode out = M.createArrayNode();
            for (ObjectNode n : page(all, size, page)) {
                ObjectNode x = n.deepCopy();
                x.remove("EntityCode");
                x.put("CustomerCode", r.user.path("EntityCode").asText()).put("Row", ++row).put("IsActive", true)
                        .put("IsGlobal", n.path("IsGlobal").asBoolean()).put("ImageURL", "").put("ExpiresOn", "");
                out.add(x);
            }
            return legacy(o("Notifications", out, "PageDetail", List.of(pageDetail(all.size(), size, page))), "");
        });
        b.on("POST", A + "account/batchreadnotification", r -> {
            int n = 0;
            for (JsonNode c : r.body == null ? M.createArrayNode() : r.body) n += read(b, r, f(c, "NotifCode").asText()) ? 1 : 0;
            return legacy(n > 0, n > 0 ? "" : "No such notifications.");
        });

        // ---- content ----
        b.open("GET", CO + "topics", r -> {
            JsonNode t = b.db.path("topics").path(r.q("TopicName", ""));
            if (t.isMissingNode()) throw new Fail(404, "TopicNotFound", "Topic " + r.q("TopicName") + " was not found");
            return o("recordCount", 1, "result", t.asText(), "message", "");
        });

        // ---- account V2 ----
        b.on("GET", "AccountService/account/getAccount/v1", r -> {
            ObjectNode u = userData(r.user, r.ent), d = M.createObjectNode();
            u.fields().forEachRemaining(e -> d.set(camel(e.getKey()), e.getValue()));
            d.put("abn", r.ent.path("TaxNumber").asText()).put("latitude", r.ent.path("latitude").asDouble()).put("longitude", r.ent.path("longitude").asDouble());
            return v2(d);
        });

        // ---- stock sharing ----
        b.on("GET", S + "checkCredit/v1", r -> {
            boolean prospect = r.ent.withArray("orders").isEmpty(), hold = overdue(r.ent) > 0;
            return v2(o("isCreditHold", hold, "isProspect", prospect, "validationMessage",
                    hold ? "Your account is on credit hold." : prospect ? "Place an order before sharing stock." : "",
                    "freeCredit", 3, "premiumCredit", 0, "message", hold ? "Your account is on credit hold." : ""));
        });
        b.on("GET", S + "checkExistingPostRequest/v1", r -> {
            for (JsonNode p : b.db.withArray("posts"))
                if (mine(r, p) && p.path("status").asText().equals("Open") && p.path("itemCode").asText().equalsIgnoreCase(r.q("ItemCode", "")))
                    return v2(o("isExisting", true, "postID", p.get("postId")));
            return v2(o("isExisting", false, "postID", null));
        });
        b.on("GET", S + "searchProduct/v1", r -> {
            String w = r.q("SearchString", "").toLowerCase(Locale.ROOT);
            List<ObjectNode> found = new ArrayList<>();
            int row = 0;
            for (ObjectNode p : list(b.db.withArray("products")))
                if ((p.path("code").asText() + " " + p.path("name").asText()).toLowerCase(Locale.ROOT).contains(w))
                    found.add(o("iconImgURL", img(p, "icon"), "itemCode", p.get("code"), "itemDescription", p.get("desc"), "itemName", p.get("name"),
                            "itemStatus", "A", "itemType", "Stock", "mediumImgURL", img(p, "medium"), "row", ++row));
            int size = r.qi("TotalRecordPerPage", 10), page = Math.max(1, r.qi("CurrentPage", 1));
            return v2(o("pager", pager(found.size(), size, page), "products", page(found, size, page)));
        });
        b.on("POST", S + "createPostRequest/v1", r -> {
            String code = f(r.body, "productCode").asText(f(r.body, "itemCode").asText());
            JsonNode p = product(code);
            int qty = f(r.body, "quantity").asInt();
            if (qty <= 0) throw new Fail(400, "InvalidQuantity", "Quantity must be more than 0");
            for (JsonNode x : b.db.withArray("posts"))
                if (mine(r, x) && x.path("status").asText().equals("Open") && x.path("itemCode").asText().equals(code))
                    throw new Fail(400, "PostExists", "You already have an open request for this item");
            String now = now();
            ObjectNode post = o("postId", b.next("PST-"), "contactCode", r.user.path("UserCode").asText(), "contactName", name(r.user),
                    "countryCode", country(r.ent), "itemCode", code, "quantity", qty, "status", "Open", "suburb", f(r.body, "streetName").asText(r.ent.path("City").asText()),
                    "state", r.ent.path("State").asText(), "postalCode", f(r.body, "postalCode").asText(r.ent.path("PostalCode").asText()),
                    "latitude", f(r.body, "lat").asDouble(), "longitude", f(r.body, "long").asDouble(), "dateCreatedAsString", now,
                    "expiryDateAsString", iso(LocalDateTime.parse(now).plusDays(14)), "requestNotes", f(r.body, "customerToPurchaseRef").asText(""));
            b.db.withArray("posts").insert(0, post);
            return v2(o("contactCode", post.get("contactCode"), "countryCode", post.get("countryCode"), "dateUpdated", now, "dateUpdatedAsString", now,
                    "expiryDate", post.get("expiryDateAsString"), "expiryDateAsString", post.get("expiryDateAsString"), "itemCode", code,
                    "latitude", post.get("latitude"), "longitude", post.get("longitude"), "notes", post.get("requestNotes"), "postID", post.get("postId"),
                    "postalCode", post.get("postalCode"), "postedDate", now, "postedDateAsString", now, "quantity", qty, "state", post.get("state"),
                    "status", "Open", "suburb", post.get("suburb"), "userUpdated", r.user.path("UserName").asText(), "itemName", p.get("name")));
        });
        b.on("GET", S + "getPostRequest/v1", r -> v2(postView(b, r, post(b, r.q("PostId")))));
        b.on("GET", S + "getPostRequests/v1", r -> {
            String filter = r.q("Filter", "").toLowerCase(Locale.ROOT);
            List<String> codes = new ArrayList<>();
            for (String c : r.qs("ItemCodes")) for (String x : c.split(",")) if (!x.isBlank()) codes.add(x.trim());
            List<ObjectNode> out = new ArrayList<>();
            for (ObjectNode p : list(b.db.withArray("posts"))) {
                boolean mine = mine(r, p), offered = offerOf(b, r, p) != null;
                boolean take = filter.contains("offer") || filter.contains("help") ? offered
                        : filter.startsWith("my") || filter.contains("request") || filter.contains("mine") ? mine
                        : !mine && p.path("status").asText().equals("Open") && p.path("countryCode").asText().equals(country(r.ent));
                if (take && (codes.isEmpty() || codes.contains(p.path("itemCode").asText()))) out.add(postView(b, r, p));
            }
            int size = r.qi("TotalRecordPerPage", 10), page = Math.max(1, r.qi("CurrentPage", 1));
            return v2(o("pager", pager(out.size(), size, page), "postRequests", page(out, size, page)));
        });
        b.on("POST", S + "cancelPostRequest/v1", r -> {
            ObjectNode p = post(b, f(r.body, "postID").asText());
            if (!mine(r, p)) throw new Fail(400, "NotOwner", "Only the requester can cancel this request");
            if (!p.path("status").asText().equals("Open")) throw new Fail(400, "NotOpen", "This request is no longer open");
            p.put("status", "Cancelled").set("feedback", f(r.body, "userFeedbacks"));
            return v2(o("postID", p.get("postId"), "status", "Cancelled"));
        });
        b.on("GET", S + "getOffers/v1", r -> {
            ObjectNode p = post(b, r.q("PostId"));
            List<ObjectNode> out = new ArrayList<>();
            for (ObjectNode x : list(b.db.withArray("offers")))
                if (x.path("postID").asText().equals(p.path("postId").asText()) && (mine(r, p) || x.path("contactCode").asText().equals(r.user.path("UserCode").asText())))
                    out.add(offerView(x));
            int size = r.qi("TotalRecordPerPage", 10), page = Math.max(1, r.qi("CurrentPage", 1));
            return v2(o("pager", pager(out.size(), size, page), "offers", page(out, size, page)));
        });
        b.on("POST", S + "createOffer/v1", r -> {
            ObjectNode p = post(b, f(r.body, "postID").asText());
            int qty = f(r.body, "qty").asInt(f(r.body, "quantity").asInt());
            if (mine(r, p)) throw new Fail(400, "OwnPost", "You can't offer stock on your own request");
            if (!p.path("status").asText().equals("Open")) throw new Fail(400, "NotOpen", "This request is no longer open");
            if (qty <= 0) throw new Fail(400, "InvalidQuantity", "Quantity must be more than 0");
            if (offerOf(b, r, p) != null) throw new Fail(400, "OfferExists", "You have already offered stock on this request");
            ObjectNode offer = o("offerID", b.next("OFR-"), "postID", p.get("postId"), "contactCode", r.user.path("UserCode").asText(), "contactName", name(r.user),
                    "mobileNo", r.user.path("Mobile").asText(), "quantity", qty, "offerStatus", "Pending", "offerDateAsUTCString", now(),
                    "dateAcceptedDeclinedAsUTCString", null, "countryCode", country(r.ent), "latitude", f(r.body, "lat").asDouble(),
                    "longitude", f(r.body, "long").asDouble(), "postalCode", f(r.body, "postalCode").asText(r.ent.path("PostalCode").asText()),
                    "state", r.ent.path("State").asText(), "suburb", f(r.body, "streetName").asText(r.ent.path("City").asText()), "messages", List.of());
            b.db.withArray("offers").add(offer);
            ObjectNode out = offer.deepCopy();
            out.remove(List.of("contactName", "messages"));
            return v2(out);
        });
        b.on("GET", S + "getOffer/v1", r -> {
            ObjectNode x = offer(b, r.q("OfferId")), p = post(b, x.path("postID").asText());
            JsonNode product = find(b.db.withArray("products"), "code", p.path("itemCode").asText());
            ObjectNode helper = find(b.db.withArray("contacts"), "UserCode", x.path("contactCode").asText());
            ObjectNode requestor = find(b.db.withArray("contacts"), "UserCode", p.path("contactCode").asText());
            return v2(o("counter", 1, "countryCode", x.get("countryCode"), "dateAcceptedDeclinedAsUTCString", x.get("dateAcceptedDeclinedAsUTCString"),
                    "dateCreatedAsString", x.get("offerDateAsUTCString"), "dateModifiedAsString", x.get("offerDateAsUTCString"), "helpCount", 1,
                    "helperContactCode", x.get("contactCode"), "helperContactName", x.get("contactName"), "iconImgURL", product == null ? null : img(product, "icon"),
                    "itemCode", p.get("itemCode"), "itemDescription", product == null ? "" : product.path("desc").asText(),
                    "itemName", product == null ? "" : product.path("name").asText(), "mediumImgURL", product == null ? null : img(product, "medium"),
                    "mobileNo", x.get("mobileNo"), "offerDateAsUTCString", x.get("offerDateAsUTCString"), "offerID", x.get("offerID"),
                    "offerQuantity", x.get("quantity"), "offerStatus", x.get("offerStatus"), "postID", p.get("postId"), "requestedQuantity", p.get("quantity"),
                    "requestorContactCode", p.get("contactCode"), "requestorContactName", p.get("contactName"),
                    "userCreated", helper == null ? "" : helper.path("UserName").asText(), "userModified", "",
                    "helperAddress", address(x), "requestorAddress", address(p)));
        });
        b.on("POST", S + "markAsComplete/v1", r -> {
            ObjectNode p = post(b, f(r.body, "postID").asText());
            if (!mine(r, p)) throw new Fail(400, "NotOwner", "Only the requester can complete this request");
            List<String> ids = new ArrayList<>();
            for (JsonNode i : f(r.body, "offerIds")) ids.add(i.asText());
            for (ObjectNode x : list(b.db.withArray("offers")))
                if (x.path("postID").asText().equals(p.path("postId").asText()))
                    x.put("offerStatus", ids.contains(x.path("offerID").asText()) ? "Accepted" : "Declined").put("dateAcceptedDeclinedAsUTCString", now());
            p.put("status", "Completed").set("feedback", f(r.body, "userFeedbacks"));
            return v2(M.createObjectNode());
        });
        b.on("POST", S + "updateStockSellerOpt/v1", r -> {
            r.user.put("IsOptSeller", f(r.body, "optSeller").asBoolean());
            return v2(M.createObjectNode());
        });
        b.on("GET", S + "getChatMessages/v1", r -> {
            ObjectNode x = offer(b, r.q("OfferId"));
            List<ObjectNode> msgs = list(x.withArray("messages"));
            int at = -1;
            for (int i = 0; i < msgs.size(); i++) if (msgs.get(i).path("chatMessageId").asText().equals(r.q("LastMessageId", ""))) at = i;
            boolean before = "before".equalsIgnoreCase(r.q("Direction"));
            List<ObjectNode> sel = at < 0 ? msgs : before ? msgs.subList(0, at) : msgs.subList(at + 1, msgs.size());
            int n = r.qi("NoOfMessages", 20), remaining = Math.max(0, sel.size() - n);
            sel = before || at < 0 ? sel.subList(remaining, sel.size()) : sel.subList(0, Math.min(n, sel.size()));
            sel = new ArrayList<>(sel);
            if ("desc".equalsIgnoreCase(r.q("Sorting")) || "descending".equalsIgnoreCase(r.q("Sorting"))) java.util.Collections.reverse(sel);
            return v2(o("remainingMessages", remaining, "chatMessages", sel));
        });
        b.on("POST", S + "sendChatMessage/v1", r -> {
            ObjectNode x = offer(b, f(r.body, "offerId").asText()), p = post(b, x.path("postID").asText());
            String text = f(r.body, "message").asText("").trim();
            if (text.isEmpty()) throw new Fail(400, "EmptyMessage", "The message is empty");
            boolean helper = x.path("contactCode").asText().equals(r.user.path("UserCode").asText());
            if (!helper && !mine(r, p)) throw new Fail(400, "NotParticipant", "You are not part of this conversation");
            String other = helper ? p.path("contactCode").asText() : x.path("contactCode").asText();
            ObjectNode otherUser = find(b.db.withArray("contacts"), "UserCode", other);
            String session = "CHS-" + x.path("offerID").asText();
            ObjectNode m = o("chatMessageId", b.next("MSG-"), "message", text, "senderContactCode", r.user.path("UserCode").asText(),
                    "recipientContactCode", other, "senderContactName", name(r.user), "recipientContactName", otherUser == null ? "" : name(otherUser),
                    "sessionId", session, "dateTimeStampUTCString", now());
            List<ObjectNode> newer = new ArrayList<>();
            boolean after = f(r.body, "latestMessageId").asText("").isEmpty();
            for (ObjectNode old : list(x.withArray("messages"))) {
                if (after) newer.add(old);
                if (old.path("chatMessageId").asText().equals(f(r.body, "latestMessageId").asText())) after = true;
            }
            x.withArray("messages").add(m);
            newer.add(m);
            return v2(o("chatMessageId", m.get("chatMessageId"), "sessionId", session, "chatMessages", newer));
        });
        b.on("GET", S + "getFeedbackQuestions/v1", r -> {
            ArrayNode out = M.createArrayNode();
            for (JsonNode q : b.db.withArray("feedbackQuestions")) {
                if (!q.path("category").asText().equalsIgnoreCase(r.q("Category", ""))) continue;
                ArrayNode choices = M.createArrayNode();
                int i = 0;
                for (JsonNode c : q.path("choices")) choices.add(o("answer", c.asText(), "answerId", q.path("questionId").asInt() * 10 + ++i,
                        "isCommentEnabled", c.asText().equals("Other"), "nextQuestionId", null, "rank", i));
                out.add(o("category", q.get("category"), "isCommentEnabled", true, "question", q.get("question"), "questionChoices", choices,
                        "questionId", q.get("questionId"), "rank", q.get("rank"), "type", q.get("type")));
            }
            return v2(o("feedbackQuestions", out));
        });

        // ---- loyalty (answers carry data both at the top and under success, as the app reads both) ----
        b.on("GET", L + "getMyRewards/v1", r -> loyal(rewards(r, null)));
        b.on("GET", L + "getMyRewardDetails/v1", r -> {
            ObjectNode d = rewards(r, r.q("RewardId"));
            if (d.withArray("rewards").isEmpty()) throw new Fail(404, "RewardNotFound", "Reward " + r.q("RewardId") + " was not found");
            return loyal(d);
        });
        b.on("GET", L + "getTeldevikRewardBanners/v1", r -> loyal(banners(r)));
        b.on("GET", L + "getBanners/v1", r -> loyal(banners(r)));
        b.on("GET", L + "getTeldevikRewardsData/v1", r -> {
            ArrayNode offers = M.createArrayNode();
            for (JsonNode x : r.ent.path("rewards").path("offers")) offers.add(x);
            return loyal(o("myOffers", offers, "myRewards", rewards(r, null)));
        });

        // ---- Wistia oEmbed and DropInBlog, pointed at this root ----
        b.open("GET", "oembed/", r -> {
            String url = r.q("url", "");
            String id = url.substring(url.lastIndexOf('/') + 1);
            if (id.isBlank()) throw new Fail(404, "NotFound", "Unknown video");
            // Any non-blank last path segment of the url is answered as a video, with its id as
            // the title and a made-up thumbnail path, where the real service looks the video up.
            // The answer carries only thumbnail_url, title and type, while a real oEmbed video
            // response also carries version, html, width and height.
            return o("thumbnail_url", "img/video-" + id + ".jpg", "title", id, "type", "video");
        });
        b.open("GET", "v1/json/categories/", r -> {
            ArrayNode out = M.createArrayNode();
            for (JsonNode c : b.db.path("blog").path("categories")) out.add(o("title", c.get(0).asText(), "slug", c.get(1).asText()));
            return o("data", out);
        });
        b.open("GET", "v1/json/", r -> {
            String cat = r.q("category");
            List<ObjectNode> posts = new ArrayList<>();
            for (ObjectNode p : list(b.db.path("blog").withArray("posts")))
                if (cat == null || cat.isBlank() || cat.equals(p.path("category").asText())) {
                    ObjectNode x = p.deepCopy();
                    x.put("featuredImage", "img/blog-" + p.path("slug").asText() + ".jpg");
                    posts.add(x);
                }
            int size = r.qi("limit", 10), page = Math.max(1, r.qi("page", 1)), last = Math.max(1, (posts.size() + Math.max(size, 1) - 1) / Math.max(size, 1));
            return o("data", o("next", page < last ? page + 1 : null, "lastPage", last, "headTitle", "Hub", "posts", page(posts, size, page)));
        });
        b.open("GET", "v1/json/post/", r -> {
            ObjectNode p = find(b.db.path("blog").withArray("posts"), "slug", r.q("post", ""));
            if (p == null) throw new Fail(404, "NotFound", "Post " + r.q("post") + " was not found");
            return o("data", o("post", o("title", p.get("title"), "content", p.get("content"), "slug", p.get("slug"), "publishedAt", p.get("publishedAt"))));
        });
    }

    // ---- helpers -------------------------------------------------------------------------

    static String camel(String k) {
        if (k.startsWith("SMS")) return "sms" + k.substring(3);
        if (k.startsWith("TC") || k.startsWith("PP")) return k.substring(0, 2).toLowerCase() + k.substring(2);
        return Character.toLowerCase(k.charAt(0)) + k.substring(1);
    }

    static String name(JsonNode u) { return (u.path("FirstName").asText() + " " + u.path("LastName").asText()).trim(); }

    static double overdue(ObjectNode ent) {
        double t = 0;
        for (JsonNode i : ent.withArray("invoices"))
            if (LocalDateTime.parse(i.path("DueDate").asText()).plusDays(60).isBefore(LocalDateTime.now())) t += i.path("Balance").asDouble();
        return t;
    }

    /**
     * The inbox tab (app.notification.pages.NotificationCategory label) a notification type falls
     * under. Types are the app's (feature.notifications.model.NotificationCategory, the push type
     * names), grouped as the app groups their tags.
     */
    static String category(String type) {
        return switch (type.toUpperCase()) {
            case "ORDER_DETAILS" -> "Order";
            case "INVOICE", "PAYMENT", "ACCOUNT", "WRAPPED" -> "Account";
            case "PRODUCT", "CATEGORY", "CART", "CHECKOUT", "SPECIALS" -> "Product";
            case "HUB", "GENERAL", "TOPIC", "OTHERS" -> "News";
            default -> type;
        };
    }

    static boolean read(BackendStandIn b, Req r, String code) {
        for (ObjectNode n : notifications(b, r)) if (n.path("NotificationCode").asText().equalsIgnoreCase(code)) { n.put("HasRead", true); return true; }
        return false;
    }

    static boolean mine(Req r, JsonNode post) { return post.path("contactCode").asText().equals(r.user.path("UserCode").asText()); }

    static ObjectNode post(BackendStandIn b, String id) {
        ObjectNode p = find(b.db.withArray("posts"), "postId", id == null ? "" : id);
        if (p == null) throw new Fail(404, "PostNotFound", "Request " + id + " was not found");
        return p;
    }

    static ObjectNode offer(BackendStandIn b, String id) {
        ObjectNode x = find(b.db.withArray("offers"), "offerID", id == null ? "" : id);
        if (x == null) throw new Fail(404, "OfferNotFound", "Offer " + id + " was not found");
        return x;
    }

    static ObjectNode offerOf(BackendStandIn b, Req r, JsonNode post) {
        for (ObjectNode x : list(b.db.withArray("offers")))
            if (x.path("postID").asText().equals(post.path("postId").asText()) && x.path("contactCode").asText().equals(r.user.path("UserCode").asText())) return x;
        return null;
    }

    static ObjectNode postView(BackendStandIn b, Req r, ObjectNode p) {
        JsonNode product = find(b.db.withArray("products"), "code", p.path("itemCode").asText());
        int offers = 0;
        for (JsonNode x : b.db.withArray("offers")) if (x.path("postID").asText().equals(p.path("postId").asText())) offers++;
        ObjectNode mine = offerOf(b, r, p), v = p.deepCopy();
        v.remove("feedback");
        v.put("counter", 1).put("dateModifiedAsString", p.path("dateCreatedAsString").asText()).put("hasOffers", offers > 0)
                .put("iconImgURL", product == null ? "" : img(product, "icon")).put("mediumImgURL", product == null ? "" : img(product, "medium"))
                .put("itemName", product == null ? "" : product.path("name").asText()).put("itemDescription", product == null ? "" : product.path("desc").asText())
                .put("numberOfOffers", offers).put("offeredBy", mine == null ? null : name(r.user))
                .put("offeredByContactCode", mine == null ? null : r.user.path("UserCode").asText()).put("type", "Request")
                .put("updatedBy", "").put("updatedDateAsString", p.path("dateCreatedAsString").asText()).put("userCreated", p.path("contactCode").asText())
                .put("userModified", "").put("isHelper", mine != null).put("isRequestor", mine(r, p)).put("myOfferId", mine == null ? null : mine.path("offerID").asText());
        if (!v.has("requestNotes")) v.put("requestNotes", "");
        return v;
    }

    static ObjectNode offerView(ObjectNode x) {
        return o("contactCode", x.get("contactCode"), "contactName", x.get("contactName"), "dateAcceptedDeclinedAsUTCString", x.get("dateAcceptedDeclinedAsUTCString"),
                "mobileNo", x.get("mobileNo"), "offerDateAsUTCString", x.get("offerDateAsUTCString"), "offerID", x.get("offerID"), "offerStatus", x.get("offerStatus"),
                "postID", x.get("postID"), "quantity", x.get("quantity"), "helperAddress", address(x), "helpCount", 1);
    }

    static ObjectNode address(JsonNode x) {
        return o("street", x.path("suburb").asText(), "suburb", x.path("suburb").asText(), "state", x.path("state").asText(), "postalCode", x.path("postalCode").asText());
    }

    static ObjectNode pager(int rows, int size, int page) {
        int pages = size <= 0 ? 1 : Math.max(1, (rows + size - 1) / size);
        return o("currentPage", page, "endPage", pages, "totalPage", pages, "totalRecordCount", rows, "totalRecordPerPage", size);
    }

    static ObjectNode loyal(ObjectNode data) { return o("data", data, "success", o("data", data)); }

    static ObjectNode rewards(Req r, String id) {
        JsonNode rw = r.ent.path("rewards");
        double current = rw.path("currentAmount").asDouble();
        ArrayNode list = M.createArrayNode();
        for (JsonNode x : rw.path("rewards")) {
            if (id != null && !x.path("id").asText().equals(id)) continue;
            ObjectNode n = ((ObjectNode) x).deepCopy();
            String code = x.path("itemCode").asText();
            // A reward claimed into the cart stays "InCart" until the cart drops it; its value is its gift's.
            boolean inCart = false;
            for (JsonNode c : r.ent.path("cartItems")) inCart |= c.path("IsReward").asBoolean() && c.path("ItemCode").asText().equals(code);
            n.put("status", inCart ? "InCart" : current >= x.path("spendAmount").asDouble() ? "Unlocked" : "Locked");
            JsonNode gift = find(b.db.withArray("gifts"), "code", code);
            if (gift != null) n.put("rewardValue", gift.path("value").asDouble());
            list.add(n);
        }
        return o("currentAmount", current, "startDate", rw.path("startDate").asText(), "endDate", rw.path("endDate").asText(), "rewards", list);
    }

    static ObjectNode banners(Req r) {
        JsonNode rw = r.ent.path("rewards");
        double current = rw.path("currentAmount").asDouble();
        JsonNode next = null;
        for (JsonNode x : rw.path("rewards")) if (x.path("spendAmount").asDouble() > current && next == null) next = x;
        ArrayNode offers = M.createArrayNode();
        for (JsonNode x : rw.path("offers")) offers.add(o("description", x.get("itemDescription"), "currentAmount", x.get("currentAmount"),
                "spendAmount", x.get("spendAmount"), "itemName", x.get("itemName"), "itemDescription", x.get("itemDescription")));
        return o("offerBanners", offers, "rewardBanner", next == null ? null : o("title", "Your next reward",
                "description", "Spend " + money(next.path("spendAmount").asDouble() - current) + " more", "currentAmount", current,
                "spendAmount", next.get("spendAmount"), "itemName", next.get("itemCode"), "itemDescription", ""));
    }
}
