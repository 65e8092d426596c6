package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;

import static backend.BackendStandIn.*;
import static backend.Store.*;

/**
 * Stands in for the catalogue's product list that the home screen reads its top products from
 * (catalog/products): every product of the seed data, the ones on promotion marked featured.
 */
final class HomeApi {
    private HomeApi() { }

    static void register(BackendStandIn b) {
        b.on("GET", LegacyApi.K + "products", r -> {
            ArrayNode out = M.createArrayNode();
            for (JsonNode p : b.db.withArray("products"))
                out.add(o("itemCode", p.path("code").asText(), "itemName", p.path("name").asText(),
                        "iconImgURL", img(p, "icon"), "isFeatured", p.path("promo").asBoolean(false)));
            return small(out);
        });
    }
}
