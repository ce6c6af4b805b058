package app.presentation;

/**
 * The filter a list of issues was built with, handed on to each issue card.
 */
public class IssueFilterOptions {
}
