/*
 * Declares RatingPrompt, a class with no members or behaviour.
 */
package app.rating;

public class RatingPrompt {
}
