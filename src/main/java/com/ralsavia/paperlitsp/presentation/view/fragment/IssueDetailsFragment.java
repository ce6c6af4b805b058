/*
 * Declares an empty IssueDetailsFragment class with no members or behaviour.
 */
package com.ralsavia.paperlitsp.presentation.view.fragment;

public class IssueDetailsFragment {
}
