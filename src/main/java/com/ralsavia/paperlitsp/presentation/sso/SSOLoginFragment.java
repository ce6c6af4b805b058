/*
 * Declares SSOLoginFragment, a class with no members or behaviour.
 */
package com.ralsavia.paperlitsp.presentation.sso;

public class SSOLoginFragment {
}
