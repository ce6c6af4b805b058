package com.ralsavia.paperlitsp.presentation.view.fragment.inapprating;

public class InAppRatingBadPathDialog {
}
