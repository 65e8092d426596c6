/*
 * Holds two navigation arguments, a topic name and a title, in a map keyed by their bundle keys,
 * and converts them to and from an Android Bundle. fromBundle always stores both keys, defaulting
 * a missing topic name to an empty string and a missing title to null. The Builder stores only the
 * keys whose setters were called, and build hands its map to the private constructor, which copies
 * it. equals, hashCode and toString all read the values through the two getters.
 */
package app.lanbera;

import androidx.navigation.NavArgs;

import android.os.Bundle;

import java.util.HashMap;

public class TopicArgs implements NavArgs {
   /**
    * Keys are the bundle key strings; a key can be absent, or present with a null value, and
    * equals treats these two cases differently.
    */
   private final HashMap values;

   private TopicArgs() {
      this.values = new HashMap();
   }

   private TopicArgs(HashMap map) {
      // Copies the Builder's entries, so setter calls made on the Builder after build do not
      // change an instance that was already built.
      HashMap copy = new HashMap();
      this.values = copy;
      copy.putAll(map);
   }

   public static TopicArgs fromBundle(Bundle bundle) {
      TopicArgs args = new TopicArgs();
      // Sets the class loader before any read, so parcelled values in the bundle are unpacked with
      // this app's loader.
      bundle.setClassLoader(TopicArgs.class.getClassLoader());
      String title;
      if (bundle.containsKey("topic_name")) {
         String topicName = bundle.getString("topic_name");
         // A topic_name key that is present with a null value is rejected, while an absent key
         // falls back to the empty string below.
         if (topicName == null) {
            throw new IllegalArgumentException("Argument \"topic_name\" is marked as non-null but was passed a null value.");
         }

         args.values.put("topic_name", topicName);
      } else {
         args.values.put("topic_name", "");
      }

      if (bundle.containsKey("title")) {
         title = bundle.getString("title");
         args.values.put("title", title);
      } else {
         // Stores an explicit null, so the title key is present in every instance made by
         // fromBundle.
         args.values.put("title", null);
      }

      return args;
   }

   public String getTitle() {
      return (String)this.values.get("title");
   }

   public String getTopicName() {
      return (String)this.values.get("topic_name");
   }

   public Bundle toBundle() {
      Bundle bundle = new Bundle();
      Object value;
      // Uses the same defaults as fromBundle, so a Builder instance that lacks a key still writes
      // an empty topic name or a null title.
      if (this.values.containsKey("topic_name")) {
         value = this.values.get("topic_name");
         bundle.putString("topic_name", (String)value);
      } else {
         bundle.putString("topic_name", "");
      }

      if (this.values.containsKey("title")) {
         value = this.values.get("title");
         bundle.putString("title", (String)value);
      } else {
         bundle.putString("title", null);
      }

      return bundle;
   }

   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o != null && this.getClass() == o.getClass()) {
         TopicArgs other = (TopicArgs)o;
         // Key presence must match before values are compared null-safely; for example, Builder
         // args with no title set are not equal to fromBundle args whose title is an explicit
         // null, even though both getters return null.
         if (this.values.containsKey("topic_name") != other.values.containsKey("topic_name")) {
            return false;
         } else {
            if (this.getTopicName() != null) {
               if (!this.getTopicName().equals(other.getTopicName())) {
                  return false;
               }
            } else if (other.getTopicName() != null) {
               return false;
            }

            if (this.values.containsKey("title") != other.values.containsKey("title")) {
               return false;
            } else {
               if (this.getTitle() != null) {
                  if (!this.getTitle().equals(other.getTitle())) {
                     return false;
                  }
               } else if (other.getTitle() != null) {
                  return false;
               }

               return true;
            }
         }
      } else {
         return false;
      }
   }

   public int hashCode() {
      int topicNameHash;
      if (this.getTopicName() != null) {
         topicNameHash = this.getTopicName().hashCode();
      } else {
         topicNameHash = 0;
      }

      int titleHash = 0;
      if (this.getTitle() != null) {
         titleHash = this.getTitle().hashCode();
      }

      // Null values hash as 0; with both values null the result is (0 + 31) * 31 + 0 = 961.
      return (topicNameHash + 31) * 31 + titleHash;
   }

   public String toString() {
      String topicName = this.getTopicName();
      String title = this.getTitle();
      return "TopicFragmentArgs{topicName=" + topicName + ", title=" + title + "}";
   }

   public static final class Builder {
      private final HashMap values;

      public Builder() {
         this.values = new HashMap();
      }

      public TopicArgs build() {
         return new TopicArgs(this.values);
      }

      public TopicArgs.Builder setTitle(String title) {
         this.values.put("title", title);
         return this;
      }

      /**
       * Null is refused when it is set; if setTopicName is never called, the built instance has no
       * topic_name key and getTopicName returns null.
       */
      public TopicArgs.Builder setTopicName(String topicName) {
         if (topicName == null) {
            throw new IllegalArgumentException("Argument \"topic_name\" is marked as non-null but was passed a null value.");
         } else {
            this.values.put("topic_name", topicName);
            return this;
         }
      }
   }
}
