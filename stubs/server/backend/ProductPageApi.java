package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import static backend.BackendStandIn.*;
import static backend.Store.*;

/**
 * Stands in for the product page's kinds of item in the catalogue's item details
 * (itemdetailunifiedv3/v4): a matrix group (seed "groups", type "Matrix Group") lists its variants'
 * attributes (the seed product's "attrs", in the order the group names them) and its price range,
 * a product that is a variant of a group answers as a "Matrix Item" of it, a bundle lists its
 * components with their stock and status, and a kit (seed "kit": [group, quantity, [item codes]],
 * the first the default) lists its groups' items at their price for the group's quantity.
 */
final class ProductPageApi {
    private ProductPageApi() { }

    /** The seed entry of the group [code] belongs to, or null. */
    static ObjectNode groupOf(BackendStandIn b, String code) {
        for (ObjectNode g : list(b.db.withArray("groups")))
            for (JsonNode v : g.path("variants")) if (v.asText().equals(code)) return g;
        return null;
    }

    /** Gives the item details [d] of [p] the type, attributes and components of its kind. */
    static void shape(BackendStandIn b, JsonNode p, ObjectNode d, ObjectNode ent) {
        String code = p.path("code").asText();
        ObjectNode group = groupOf(b, code);
        if (p.has("variants")) {
            ArrayNode attrs = d.putArray("itemAttributes");
            JsonNode names = p.path("attrs");
            double min = Double.MAX_VALUE, max = 0;
            for (JsonNode v : p.path("variants")) {
                ObjectNode q = product(v.asText());
                attrs.add(o("matrixItemCode", v.asText(),
                        "attributeCode1", names.path(0).asText(), "attributeValue1Description", q.path("attrs").path(names.path(0).asText()).asText(),
                        "attributeCode2", names.path(1).asText(null), "attributeValue2Description", q.path("attrs").path(names.path(1).asText()).asText(null)));
                min = Math.min(min, price(q, ent));
                max = Math.max(max, price(q, ent));
            }
            d.set("matrixPriceRange", o("currencyCode", currency(ent), "minPrice", min, "maxPrice", max));
        } else if (group != null) {
            d.put("itemType", "Matrix Item").put("matrixGroupItemCode", group.path("code").asText());
        }
        if (p.has("components")) {
            ArrayNode out = d.putArray("bundleComponents");
            int line = 0;
            for (JsonNode c : p.path("components")) {
                ObjectNode q = product(c.get(0).asText());
                out.add(o("itemCode", q.path("code").asText(), "itemName", q.path("name").asText(), "itemDescription", q.path("desc").asText(),
                        "itemType", "Stock", "quantity", c.get(1).asDouble(), "freeStock", (double) stock(q), "unitMeasureCode", "EACH",
                        "status", q.path("status").asText("A"), "lineNum", ++line, "iconImgURL", img(q, "icon"), "matrixGroupItemCode", null));
            }
        }
        if (p.has("kit")) {
            ArrayNode groups = d.putArray("kitGroups");
            for (JsonNode g : p.path("kit")) {
                ArrayNode items = M.createArrayNode();
                for (JsonNode c : g.path(2)) {
                    ObjectNode q = product(c.asText());
                    items.add(o("groupCode", g.get(0).asText(), "itemCode", c.asText(), "itemName", q.path("name").asText(), "itemDescription", q.path("name").asText(),
                            "itemType", "Stock", "quantity", g.get(1).asInt(), "totalRate", money(price(q, ent) * g.get(1).asInt()),
                            "isDefault", items.isEmpty(), "freeStock", stock(q), "unitMeasure", "EACH"));
                }
                groups.add(o("groupCode", g.get(0).asText(), "description", g.get(0).asText(), "groupType", "Required",
                        "selectionControl", "Single", "sortOrder", groups.size() + 1, "kitItems", items));
            }
        }
        if (p.has("type")) d.put("itemType", p.path("type").asText());
    }
}
