/*
 * Parses text into a Joda-Time DateTimeParserBucket from a start position.
 */
package date.parsing;

public interface DateTimeParser {
    int getPosition();

    int parseInto(org.joda.time.format.DateTimeParserBucket bucket, String str, int position);
}
