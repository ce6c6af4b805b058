/*
 * Declares OnboardingPage, a class with no members or behaviour.
 */
package app.onboarding;

public class OnboardingPage {
}
