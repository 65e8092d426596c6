package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;

import static backend.BackendStandIn.*;
import static backend.Store.*;

/**
 * Stands in for the calls of the home screen and the notification settings: the catalogue's
 * product list the top products come from (catalog/products: every product of the seed data, the
 * ones on promotion marked featured), saving push preferences, and a user's SMS dispatch and
 * abandoned-cart switches.
 */
final class HomeApi {
    private HomeApi() { }

    static void register(BackendStandIn b) {
        b.open("GET", LegacyApi.K + "products", r -> {
            ArrayNode out = M.createArrayNode();
            for (JsonNode p : b.db.withArray("products"))
                out.add(o("itemCode", p.path("code").asText(), "itemName", p.path("name").asText(),
                        "iconImgURL", img(p, "icon"), "isFeatured", p.path("promo").asBoolean(false)));
            return small(out);
        });
        b.on("PUT", LegacyApi.A + "account/updatenotificationpreference", r -> {
            ObjectNode prefs = LegacyApi.prefs(r.user);
            for (String key : List.of("AccountDue", "CartItems", "NewProducts", "OrderUpdates", "Others", "Promotions", "TeldevikNews"))
                if (r.q(key) != null) prefs.put(key, Boolean.parseBoolean(r.q(key)));
            return small(true);
        });
        b.on("PUT", LegacyApi.A + "user", r -> {
            ObjectNode u = find(b.db.withArray("contacts"), "UserCode", r.q("UserCode", ""));
            if (u == null || !u.path("EntityCode").asText().equals(r.user.path("EntityCode").asText()))
                return LegacyApi.no("The user was not found.");
            u.put("SMSDispatchNotif", r.qb("SMSDispatchNotif")).put("AbandonCartNotif", r.qb("AbandonCartNotif"));
            return LegacyApi.ok("");
        });
    }
}
