/*
 * Declares LogoutController, a class with no members or behaviour.
 */
package app.login;

public class LogoutController {
}
