/*
 * Declares an empty SPSignInActivity class with no members or behaviour.
 */
package com.ralsavia.paperlitsp.presentation.view.activity;

public class SPSignInActivity {
}
