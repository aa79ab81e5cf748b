/*
 * Makes ISO-8601 UTC timestamps and counts the whole hours between two of them, truncated, and
 * negative when to comes before from.
 */
package com.rennotor.yaniv.models;

import java.time.Duration;
import java.time.Instant;

public class DateUtility {
    public static String getCurrentIsoDateinUTC() {
        return Instant.now().toString();
    }

    public static long checkHrsDifference(String from, String to) {
        return Duration.between(Instant.parse(from), Instant.parse(to)).toHours();
    }
}
