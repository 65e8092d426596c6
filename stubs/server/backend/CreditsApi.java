package backend;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;

import static backend.BackendStandIn.*;
import static backend.Store.*;

/**
 * Stands in for the credits tab's call: the account's credit history (credit notes newest first,
 * RecordCount a page, RecordStart the page from 1), with the balance each note has left.
 */
final class CreditsApi {
    private CreditsApi() { }

    static void register(BackendStandIn b) {
        b.on("GET", LegacyApi.T + "credithistory", r -> {
            List<ObjectNode> all = list(r.ent.withArray("credits"));
            all.sort((x, y) -> y.path("Date").asText().compareTo(x.path("Date").asText()));
            int size = r.qi("RecordCount", 10), page = Math.max(1, r.qi("RecordStart", 1)), row = (page - 1) * Math.max(size, 0);
            ArrayNode out = M.createArrayNode();
            for (ObjectNode c : page(all, size, page)) out.add(o("Row", ++row, "CreditNo", c.get("CreditCode"),
                    "SourceInvoiceCode", c.path("SourceInvoice").asText(""), "RootDocumentCode", c.path("SourceInvoice").asText(""),
                    "DateCreated", c.get("Date"), "TotalRate", c.get("TotalRate"), "Balance", c.get("Balance")));
            return o("RecordCount", all.size(), "Message", "", "Result", o("CreditHistory", out, "PageDetail", List.of(pageDetail(all.size(), size, page))));
        });
    }
}
