/*
 * Declares an empty public class with no members or behavior.
 */
package ad.tobid;

public class UnusedMarker {
}
