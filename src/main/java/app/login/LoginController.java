/*
 * Declares LoginController, a class with no members or behaviour.
 */
package app.login;

public class LoginController {
}
