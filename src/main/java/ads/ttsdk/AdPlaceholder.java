/*
 * Empty class with no fields or methods.
 */
package ads.ttsdk;

public class AdPlaceholder {
}
