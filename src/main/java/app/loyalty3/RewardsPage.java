/*
 * Enum pairing each rewards page with a relative page path, read through getUrl.
 */
package app.loyalty3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RewardsPage {

   TeldevikRewardsInfo("t-rewards.aspx"),
   RewardsTerms("t-rewards-toc.aspx");

   /**
    * The constants are cached once as a Kotlin EnumEntries list.
    */
   private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

   private final String url;

   public String getUrl() {
      return url;
   }

   RewardsPage(String url) { this.url = url;  }

}
